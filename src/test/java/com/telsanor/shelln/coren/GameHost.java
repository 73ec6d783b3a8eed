package com.telsanor.shelln.coren;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the game's side supplies in the tests (its manifest meta-data, its ad callbacks), and the log lines to read. */
public class GameHost {

    /** Puts a meta-data entry into the game's manifest, as the game's own manifest would. */
    public static void putMetaData(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }

    /** A game's ad callback that records the what of each message it gets. */
    public static Handler.Callback recording(final List<Integer> messages) {
        return new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                messages.add(message.what);
                return false;
            }
        };
    }

    /** The messages logged under a tag so far, oldest first. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
