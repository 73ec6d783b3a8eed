package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;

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
 * cacheAd starts AdMob with the game's app id and loads an interstitial, falling
 * back from the failing Facebook source; the loaded ad is shown and reports -1, then 3 closed;
 * loading starts again after the show.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void interstitialFallsBackLoadsShowsAndReloads() {
        GameHost.putMetaData("GM_ADMOB_APPID", "adm-game");
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        CoreMain.setAdInInfo(1, "1", "3", "fb-interstitial");
        CoreMain.setAdInInfo(2, "2", "3", "adm-interstitial");
        List<Integer> messages = new ArrayList<>();
        Handler.Callback callback = GameHost.recording(messages);

        // nothing loaded yet: no callback at all
        CoreMain.showIntAd(0, callback);
        assertTrue(messages.isEmpty());

        CoreMain.cacheAd(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(GameHost.logs(MobileAds.TAG).contains("initialize adm-game"));
        assertFalse(CoreMain.isCatchIntAd());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(CoreMain.isCatchIntAd());

        CoreMain.showIntAd(0, callback);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(-1, 3), messages);
        assertFalse(CoreMain.isCatchIntAd());

        // one second after the show loading restarts from the first source
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(CoreMain.isCatchIntAd());
    }
}
