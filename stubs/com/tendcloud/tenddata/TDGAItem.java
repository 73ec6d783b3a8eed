/*
 * Stand-in for TalkingData game analytics, which no registry here serves: items used. Each call
 * writes one log line saying what it got.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onUse(String itemId, int number) {
        Log.i(TalkingDataGA.TAG, "onUse " + itemId + " " + number);
    }
}
