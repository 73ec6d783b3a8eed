/*
 * Checks that CoreMain's analytics calls and lifecycle events reach TalkingData as log lines. init
 * runs without a GM_TK_APPID, so it starts with the placeholder id. Of two activities, only the
 * one passed to cacheAd must have its lifecycle logged. The log is cleared after setup, so the
 * final list holds only the lines from the steps that follow.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Analytics calls through CoreMain reach TalkingData, and so do the lifecycle events of the
 * activity given to cacheAd, and of no other. Without GM_TK_APPID, init uses the placeholder id.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void analyticsCallsAndTheCachedActivityReachTalkingData() {
        Application app = RuntimeEnvironment.getApplication();
        CoreMain.init(app, "channel", "app");
        shadowOf(getMainLooper()).idle();
        // The first TalkingData line after init carries the placeholder id, because no meta-data
        // was set.
        assertEquals("init YOUR_TALKINGDATA_APP_ID ", GameHost.logs(TalkingDataGA.TAG).get(0));
        // The account in the lines below is the device id; for example, setUserLv(7) logs
        // setAccount, setAccountType ANONYMOUS and setLevel 7 for that id.
        String account = TalkingDataGA.getDeviceId(app);
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        CoreMain.cacheAd(game.get());
        // Clears the init and setup lines, so the expected list starts with the lifecycle steps
        // below.
        ShadowLog.clear();

        // A second activity runs its whole lifecycle; the expected list holds none of its lines,
        // so it is not reported.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        // Gives the first two expected lines, onPause and onResume.
        game.pause().resume();
        CoreMain.StartMission("m1");
        CoreMain.EndMission("m1", true, "");
        CoreMain.EndMission("m2", false, "boss");
        // Logged as onCompleted m3, the same line a successful EndMission gives.
        CoreMain.setGameMissionLv("m3");
        CoreMain.setUserLv(7);
        // Logs setAccount again, then setGameServer with the channel.
        CoreMain.setUserChnnel("s1");
        CoreMain.UseTools("bomb", 2);
        CoreMain.wtEvent("buy", Collections.<String, Object>singletonMap("coins", 5));
        // Pause, stop and destroy give only onPause, then onKill, at the end of the list.
        game.pause().stop().destroy();

        assertEquals(Arrays.asList("onPause android.app.Activity", "onResume android.app.Activity",
                "onBegin m1", "onCompleted m1", "onFailed m2 boss", "onCompleted m3",
                "setAccount " + account, "setAccountType " + account + " ANONYMOUS", "setLevel " + account + " 7",
                "setAccount " + account, "setGameServer " + account + " s1",
                "onUse bomb 2", "onEvent buy {coins=5}", "onPause android.app.Activity", "onKill"),
                GameHost.logs(TalkingDataGA.TAG));
    }
}
