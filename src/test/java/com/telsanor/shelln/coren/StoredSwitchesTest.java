package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Switches stored off by an earlier run stay off at the next start; the store
 * gate needs a Google Play install (or Facebook test mode) and then follows the stored flag; the
 * AdMob test device goes with the requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredSwitchesTest {

    @Test
    public void switchesStoredOffStayOffAndGateTheAds() {
        Application app = RuntimeEnvironment.getApplication();
        // an earlier run stored both switches off
        app.getSharedPreferences("Ed_Ad_set", 0).edit()
                .putBoolean("isAdEnable", false).putBoolean("isableMul", false).commit();
        CoreMain.init(app, "channel", "app");
        shadowOf(getMainLooper()).idle();
        assertFalse(CoreMain.getAdEnable());

        // ads off: no banner is loaded, rewarded ads still are, with the AdMob test device
        CoreMain.setAdInInfo(1, "2", "2", "adm-banner");
        CoreMain.setAdInInfo(2, "2", "4", "adm-rewarded");
        CoreMain.setAdmTest("test-device-1");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(game);
        CoreMain.cacheAd(game);
        CoreMain.showBannerAd(content);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameLayout host = (FrameLayout) content.getChildAt(0);
        assertEquals(0, host.getChildCount());
        assertFalse(GameHost.logs(MobileAds.TAG).contains("banner load adm-banner"));
        assertTrue(GameHost.logs(MobileAds.TAG).contains("test device test-device-1"));
        assertTrue(CoreMain.isCacheAd());

        // store gate: not installed from Google Play, then Facebook test mode
        assertFalse(CoreMain.getOable());
        CoreMain.setFbTest(true);
        assertTrue(CoreMain.getOable());
        CoreMain.setFbTest(false);

        // installed from Google Play: the stored flag decides
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertFalse(CoreMain.getOable());
        CoreMain.setOable(true);
        assertTrue(CoreMain.getOable());
    }
}
