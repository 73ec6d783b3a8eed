/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: what a rewarded ad
 * reports to.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
