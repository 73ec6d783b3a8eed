package com.telsanor.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.telsanor.shelln.coren.CoreMain;

import java.util.Collections;

/** The game's part: an activity that starts the library, files its ad slots and shows a banner. */
public class ExampleGameActivity extends Activity {

    FrameLayout m_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_content = new FrameLayout(this);
        setContentView(m_content);

        CoreMain.init(this, "example-channel", "example-app");
        // Facebook first, then AdMob: registration order is the fallback order
        CoreMain.setAdInInfo(1, "1", "3", "fb-interstitial");
        CoreMain.setAdInInfo(2, "1", "4", "fb-rewarded");
        CoreMain.setAdInInfo(3, "2", "3", "admob-interstitial");
        CoreMain.setAdInInfo(4, "2", "4", "admob-rewarded");
        CoreMain.setAdInInfo(5, "1", "2", "fb-banner");
        CoreMain.setAdInInfo(6, "2", "2", "admob-banner");
        CoreMain.cacheAd(this);
        CoreMain.showBannerAd(m_content);

        CoreMain.StartMission("level-1");
        CoreMain.EndMission("level-1", true, "");
        CoreMain.setUserLv(2);
        CoreMain.UseTools("hint", 1);
        CoreMain.wtEvent("example_start", Collections.<String, Object>singletonMap("mode", "demo"));
    }
}
