/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: the rewarded ad that
 * MobileAds shares. A load with an ad unit id reports loaded, one without reports failed (code 1);
 * showing a loaded one reports opened, started, rewarded, completed and closed, in that order.
 * Every callback is posted to the main looper and goes to the listener set last.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener m_listener = null;
    private boolean m_isLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        m_listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i(MobileAds.TAG, "rewarded load " + adUnitId);
        final boolean isFilled = adUnitId != null && adUnitId.length() > 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_isLoaded = isFilled;
                if (m_listener == null) {
                    return;
                }
                if (isFilled) {
                    m_listener.onRewardedVideoAdLoaded();
                } else {
                    m_listener.onRewardedVideoAdFailedToLoad(1);
                }
            }
        });
    }

    public void show() {
        if (!m_isLoaded) {
            return;
        }
        m_isLoaded = false;
        Log.i(MobileAds.TAG, "rewarded show");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_listener != null) {
                    m_listener.onRewardedVideoAdOpened();
                    m_listener.onRewardedVideoStarted();
                    m_listener.onRewarded(new RewardItem() {
                    });
                    m_listener.onRewardedVideoCompleted();
                    m_listener.onRewardedVideoAdClosed();
                }
            }
        });
    }
}
