/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: an interstitial. A load
 * with an ad unit id reports loaded, one without reports failed (code 1); showing a loaded one
 * reports opened, then closed. Every callback is posted to the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String m_adUnitId = "";
    private AdListener m_listener = null;
    private boolean m_isLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "interstitial load " + m_adUnitId);
        final boolean isFilled = m_adUnitId != null && m_adUnitId.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_isLoaded = isFilled;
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

    public void show() {
        if (!m_isLoaded) {
            return;
        }
        m_isLoaded = false;
        Log.i(MobileAds.TAG, "interstitial show " + m_adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_listener != null) {
                    m_listener.onAdOpened();
                    m_listener.onAdClosed();
                }
            }
        });
    }
}
