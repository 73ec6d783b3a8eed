package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The interstitial index cycle: when every source fails the chain stops after the last one; a
 * new round from the first source starts only through isCatchIntAd, and not within 5 seconds of
 * the last request.
 */
@RunWith(RobolectricTestRunner.class)
public class FallbackCycleTest {

    private static int adMobLoads() {
        return Collections.frequency(GameHost.logs(MobileAds.TAG), "interstitial load ");
    }

    @Test
    public void failingSourcesAreAskedOncePerRound() {
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        CoreMain.setAdInInfo(1, "1", "3", "fb-interstitial");
        // AdMob fails a request without an ad unit id
        CoreMain.setAdInInfo(2, "2", "3", "");
        CoreMain.cacheAd(Robolectric.buildActivity(Activity.class).setup().get());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, adMobLoads());
        assertFalse(CoreMain.isCatchIntAd());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, adMobLoads());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(CoreMain.isCatchIntAd());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, adMobLoads());
    }
}
