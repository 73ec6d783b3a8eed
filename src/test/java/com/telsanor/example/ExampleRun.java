/*
 * Starts ExampleGameActivity under Robolectric and prints what it did, with no assertions.
 * Meta-data goes into the manifest first, then the activity is built, so that its onCreate, which
 * calls CoreMain.init, can read it. Three seconds of main-looper time let the posted ad loads
 * settle before the banner host and both ad types are reported.
 */
package com.telsanor.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the example game under Robolectric and prints what happens:
 * mvn -B test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * Returns false, so the message is not marked as handled; each callback the library sends is
     * printed with its what code.
     */
    private static Handler.Callback printing(final String name) {
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                System.out.println(name + " callback: what " + message.what);
                return false;
            }
        };
    }

    @Test
    public void run() {
        // Sends every Android log line to standard output, so the library's log lines show up with
        // the printed results.
        ShadowLog.stream = System.out;
        // the game's manifest meta-data
        GameHost.putMetaData("GM_ADMOB_APPID", "example-admob-app");
        GameHost.putMetaData("GM_TK_APPID", "example-talkingdata-app");

        // Must come after putMetaData, because the activity's onCreate calls init.
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Takes the first child of the game's frame, where showBannerAd put the banner host.
        ViewGroup host = (ViewGroup) game.m_content.getChildAt(0);
        System.out.println("banner host holds: " + (host.getChildCount() > 0 ? host.getChildAt(0) : "nothing"));

        System.out.println("interstitial loaded: " + CoreMain.isCatchIntAd());
        CoreMain.showIntAd(0, printing("interstitial"));
        // Runs the callbacks posted by the show, so that their lines are printed before the next
        // step.
        shadowOf(getMainLooper()).idle();
        System.out.println("rewarded loaded: " + CoreMain.isCacheAd());
        CoreMain.showRwAd(game, printing("rewarded"));
        shadowOf(getMainLooper()).idle();
    }
}
