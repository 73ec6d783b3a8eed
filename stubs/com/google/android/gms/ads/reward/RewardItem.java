/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: the reward that a
 * rewarded ad grants. This library reads none of its members.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
