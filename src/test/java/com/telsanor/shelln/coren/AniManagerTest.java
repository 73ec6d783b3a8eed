/*
 * Checks that calling AniManager directly gives the same TalkingData log lines as calling through
 * CoreMain. The game's GM_TK_APPID is set before CoreMain.init, and the log is cleared after
 * setup. AniManager.init then starts TalkingData again, so the expected list opens with init and
 * setAccount. The activity callbacks are called by hand, not through a lifecycle.
 */
package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** Analytics through AniManager reach TalkingData. */
@RunWith(RobolectricTestRunner.class)
public class AniManagerTest {

    @Test
    public void aniManagerCallsReachTalkingData() {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before init, which reads the id from the manifest.
        GameHost.putMetaData("GM_TK_APPID", "tk-game");
        CoreMain.init(app, "channel", "app");
        shadowOf(getMainLooper()).idle();
        String account = TalkingDataGA.getDeviceId(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.clear();

        // Starts TalkingData again, which gives the first two lines that the test expects.
        AniManager.init(app);
        // Called directly with an activity that is already set up; this gives the onResume line.
        AniManager.onResume(game);
        AniManager.StartMission("m1");
        // A failed mission logs onFailed with the reason, here timeout.
        AniManager.EndMission("m1", false, "timeout");
        AniManager.setGameMissionLv("m2");
        // Gives three lines: setAccount, setAccountType ANONYMOUS, then setLevel 3.
        AniManager.setUserLv(3);
        AniManager.setUserChnnel("s2");
        AniManager.UseTools("key", 1);
        AniManager.wtEvent("open", Collections.<String, Object>singletonMap("from", "menu"));
        AniManager.onPause(game);
        // The last line, with no activity argument.
        AniManager.onKill();

        assertEquals(Arrays.asList("init tk-game ", "setAccount " + account, "onResume android.app.Activity",
                "onBegin m1", "onFailed m1 timeout", "onCompleted m2",
                "setAccount " + account, "setAccountType " + account + " ANONYMOUS", "setLevel " + account + " 3",
                "setAccount " + account, "setGameServer " + account + " s2",
                "onUse key 1", "onEvent open {from=menu}", "onPause android.app.Activity", "onKill"),
                GameHost.logs(TalkingDataGA.TAG));
    }
}
