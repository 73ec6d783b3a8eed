/*
 * Robolectric tests for two screens, ShowadActivity and WillShowadActivity, that share one check,
 * assertShownThenFinished. After setup() each screen must show one view in its content frame,
 * still be running 400 ms of main-looper time later, and be finishing 100 ms after that. Both
 * tests go through the same helper, so the same timing window holds for both screens.
 */
package com.telsanor.basemuln.activityn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The two screens start with their layouts and finish themselves after 500 ms. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Moves the main looper's clock forward in two steps, so the screen must start finishing after
     * the 400 ms mark and by the 500 ms mark.
     */
    private static void assertShownThenFinished(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // One child in the system content frame means that the screen set its layout as its
        // content view.
        assertEquals(1, content.getChildCount());
        // setup() itself lets a few frames pass
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        // If the screen closed before 400 ms, this check fails.
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showadActivityIgnoresBackThenFinishesItself() {
        ShowadActivity activity = Robolectric.buildActivity(ShowadActivity.class).setup().get();
        // A full back press, down and then up; if either one closed the screen, the helper's check
        // at 400 ms would fail.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertShownThenFinished(activity);
    }

    @Test
    public void willShowadActivityFinishesItself() {
        // Only the timed self-finish is checked here.
        assertShownThenFinished(Robolectric.buildActivity(WillShowadActivity.class).setup().get());
    }
}
