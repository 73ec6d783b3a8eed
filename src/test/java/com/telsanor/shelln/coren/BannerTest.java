package com.telsanor.shelln.coren;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The banner host sits at the bottom centre and takes the first banner that loads. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void failingFacebookBannerFallsBackToAdMob() {
        CoreMain.init(RuntimeEnvironment.getApplication(), "channel", "app");
        CoreMain.setAdInInfo(1, "1", "2", "fb-native-banner");
        CoreMain.setAdInInfo(2, "2", "2", "adm-banner");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(game);
        game.setContentView(content);
        CoreMain.cacheAd(game);

        CoreMain.showBannerAd(content);
        FrameLayout host = (FrameLayout) content.getChildAt(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) host.getLayoutParams()).gravity);

        // the Facebook load fails offline after 500 ms; the AdMob banner is asked next
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, host.getChildCount());
        assertTrue(host.getChildAt(0) instanceof AdView);
    }
}
