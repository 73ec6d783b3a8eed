/*
 * Checks the rewarded flow through the callback's what codes. Called before cacheAd, showRwAd
 * sends -1 straight away. After cacheAd, one second of main-looper time lets the Facebook slot
 * fail and the AdMob slot load. A show of the loaded ad then gives -1, 1, 2, 3.
 */
package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * With nothing loaded the callback gets -1 at once; a rewarded ad loaded after the failing
 * Facebook source reports 1 started, 2 rewarded and 3 closed after completion.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @Test
    public void rewardedAdReportsStartRewardAndCompletedClose() {
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        CoreMain.setAdInInfo(1, "1", "4", "fb-rewarded");
        CoreMain.setAdInInfo(2, "2", "4", "adm-rewarded");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> messages = new ArrayList<>();
        Handler.Callback callback = GameHost.recording(messages);

        // Checked with no idle, so -1 has to be delivered during the call itself.
        CoreMain.showRwAd(game, callback);
        assertEquals(Arrays.asList(-1), messages);
        // Cleared, so the next list holds only the lines from the show of the loaded ad.
        messages.clear();

        CoreMain.cacheAd(game);
        // One second covers the Facebook failure and then the AdMob load.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CoreMain.isCacheAd());
        CoreMain.showRwAd(game, callback);
        shadowOf(getMainLooper()).idle();
        // Even with an ad loaded, -1 comes first, then 1 started, 2 rewarded and 3 closed.
        assertEquals(Arrays.asList(-1, 1, 2, 3), messages);
    }
}
