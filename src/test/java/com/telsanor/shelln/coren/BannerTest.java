/*
 * Banner tests for two behaviours. In the first, a Facebook slot registered ahead of an AdMob slot
 * fails, and the AdMob AdView fills the host that showBannerAd placed at the bottom centre. The
 * same host then moves to a new screen's frame. In the second, two AdMob banner requests made at
 * once through AmLaunchService.getAdObj each reach the callback with a banner of their own.
 */
package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.telsanor.admobmuln.proto.AmLaunchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The banner host sits at the bottom centre and takes the first banner that loads. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void failingFacebookBannerFallsBackToAdMob() {
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        // Registered first, so it is asked first; id 2 comes next.
        CoreMain.setAdInInfo(1, "1", "2", "fb-native-banner");
        CoreMain.setAdInInfo(2, "2", "2", "adm-banner");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(game);
        game.setContentView(content);
        CoreMain.cacheAd(game);

        CoreMain.showBannerAd(content);
        // The host is the first child of the frame given to showBannerAd.
        FrameLayout host = (FrameLayout) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) host.getLayoutParams()).gravity);

        // the Facebook load fails offline after 500 ms; the AdMob banner is asked next
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one banner in the host, so the failed Facebook attempt left no view behind.
        assertEquals(1, host.getChildCount());
        assertTrue(host.getChildAt(0) instanceof AdView);

        // the screen is recreated: the host moves to the new screen's container
        Activity newGame = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout newContent = new FrameLayout(newGame);
        newGame.setContentView(newContent);
        // Called again with a new frame: the same host object is moved, not created again.
        CoreMain.showBannerAd(newContent);
        // The old frame has lost the host, so the host was removed before being added to the new
        // frame.
        assertEquals(0, content.getChildCount());
        assertEquals(host, newContent.getChildAt(0));
    }

    @Test
    public void twoAdMobBannersLoadingTogetherReachTheirOwnCallers() {
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        // Built by hand with only network "2" and an ad unit; no slot is registered through
        // CoreMain.
        AdInfos info = new AdInfos();
        info.m_AdUTp = "2";
        info.m_AdPara = "adm-banner";
        final List<Object> banners = new ArrayList<>();
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                banners.add(message.obj);
                return false;
            }
        };

        // Both requests are made before the looper runs, so the two loads are pending at the same
        // time.
        AmLaunchService.getAdObj(info, callback);
        AmLaunchService.getAdObj(info, callback);
        shadowOf(getMainLooper()).idle();
        // Two separate objects, one for each request; a shared or overwritten result would fail
        // one of these checks.
        assertEquals(2, banners.size());
        assertNotSame(banners.get(0), banners.get(1));
    }
}
