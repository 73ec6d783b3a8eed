/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: a plain stand-in of the ad
 * service, with only the members that this library calls. It loads no ad from a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** The log tag of every line that the stand-in writes. */
    public static final String TAG = "AdMob";

    private static RewardedVideoAd m_rewardedVideoAd = null;

    public static void initialize(Context context, String appId) {
        Log.i(TAG, "initialize " + appId);
    }

    /**
     * One rewarded instance per process, shared by every caller.
     */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (m_rewardedVideoAd == null) {
            m_rewardedVideoAd = new RewardedVideoAd();
        }
        return m_rewardedVideoAd;
    }
}
