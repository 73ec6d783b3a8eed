/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: the banner sizes.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
