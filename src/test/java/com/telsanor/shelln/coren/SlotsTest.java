package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Slots are filed by network and queued by UI type; a repeated id updates in place and is
 * queued once; registration order is the fallback order.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest {

    @Test
    public void slotsAreFiledByNetworkAndQueuedByUiType() {
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        CoreMain.setAdInInfo(1, "1", "3", "fb-interstitial");
        CoreMain.setAdInInfo(2, "2", "3", "adm-old");
        CoreMain.setAdInInfo(2, "2", "3", "adm-interstitial");
        CoreMain.setAdInInfo(3, "2", "4", "adm-rewarded");
        // UI type "1" is a banner on Facebook only
        CoreMain.setAdInInfo(4, "2", "1", "adm-ui-1");
        CoreMain.setAdInInfo(5, "3", "3", "adx-interstitial");
        assertEquals(Collections.singleton(1), CoreMain.m_FbAdList.keySet());
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4)), CoreMain.m_AdbAdList.keySet());
        assertEquals(Collections.singleton(5), CoreMain.m_AdxAdList.keySet());
        assertEquals("adm-interstitial", CoreMain.m_AdbAdList.get(2).m_AdPara);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CoreMain.cacheAd(game);
        CoreMain.showBannerAd(new FrameLayout(game));
        // the Facebook interstitial is asked first; AdMob's only after it has failed
        assertTrue(GameHost.logs(MobileAds.TAG).contains("rewarded load adm-rewarded"));
        assertFalse(GameHost.logs(MobileAds.TAG).contains("interstitial load adm-interstitial"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Collections.frequency(GameHost.logs(MobileAds.TAG), "interstitial load adm-interstitial"));
        assertFalse(GameHost.logs(MobileAds.TAG).contains("banner load adm-ui-1"));
    }
}
