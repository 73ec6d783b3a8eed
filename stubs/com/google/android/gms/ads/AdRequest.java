/*
 * Stand-in for Google Mobile Ads (AdMob), which no registry here serves: an ad request.
 */
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {

    public static class Builder {
        /**
         * Marks the request as coming from a test device; the stand-in logs the id it got.
         */
        public Builder addTestDevice(String deviceId) {
            Log.i(MobileAds.TAG, "test device " + deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
