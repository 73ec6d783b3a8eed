/*
 * Stand-in for TalkingData game analytics, which no registry here serves: a small replacement of
 * the analytics service. Each call writes one log line (tag "TalkingData") saying what it got.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    /** The log tag of every line that the stand-in writes. */
    public static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    /**
     * An id made once at random and kept in the app's SharedPreferences.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences tmpSP = context.getSharedPreferences("TalkingDataGA", Context.MODE_PRIVATE);
        String deviceId = tmpSP.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            tmpSP.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getName());
    }

    public static void onKill() {
        Log.i(TAG, "onKill");
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i(TAG, "onEvent " + eventId + " " + eventData);
    }
}
