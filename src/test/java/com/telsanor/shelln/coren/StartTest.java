/*
 * Checks that init starts TalkingData with the game's GM_TK_APPID from the manifest and then sets
 * the device id as the account, and that nothing else is logged.
 */
package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Init starts TalkingData with the game's GM_TK_APPID and the device id as the account. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void initStartsTalkingDataWithTheGamesIdAndTheDeviceAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before init, which reads the id from the manifest.
        GameHost.putMetaData("GM_TK_APPID", "tk-game");

        CoreMain.init(app, "channel", "app");
        // Runs any work that init posted, before the log is read.
        shadowOf(getMainLooper()).idle();

        // Exactly two lines: the start with the game's id, then the account.
        assertEquals(Arrays.asList("init tk-game ", "setAccount " + TalkingDataGA.getDeviceId(app)),
                GameHost.logs(TalkingDataGA.TAG));
    }
}
