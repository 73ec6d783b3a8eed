/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: a banner view. A load
 * with an ad unit id reports loaded, one without reports failed (code 1), always posted to the
 * main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String m_adUnitId = "";
    private AdListener m_listener = null;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "banner load " + m_adUnitId);
        final boolean isFilled = m_adUnitId != null && m_adUnitId.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_listener == null) {
                    return;
                }
                if (isFilled) {
                    m_listener.onAdLoaded();
                } else {
                    m_listener.onAdFailedToLoad(1);
                }
            }
        });
    }
}
