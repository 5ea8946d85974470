/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records page sessions in memory. */
public class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
        EVENTS.add("resume:" + (context == null ? "null" : context.getClass().getName()));
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + (context == null ? "null" : context.getClass().getName()));
    }

    /** What was recorded so far, oldest first. */
    public static List<String> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearRecordedEvents() {
        EVENTS.clear();
    }
}
