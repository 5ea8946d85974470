/*
 * Routes every message through write, which fills in defaults for a null tag or message and splits
 * long text into chunks. ENABLED is fixed when the class loads, so when it is false the debug and
 * info methods cost only a boolean check. d and debug behave identically.
 */
package com.veldavia.cocok.utils;

import android.util.Log;

import com.veldavia.cocok.BuildConfig;

/**
 * Static logging facade over android.util.Log. Debug and info output is written only in debug
 * builds or when LOGGING_ENABLED is set; errors are always written.
 */
public class LogUtils {

    private static final boolean ENABLED = BuildConfig.DEBUG || BuildConfig.LOGGING_ENABLED;

    /**
     * Log.d refuses messages longer than about 4 KB, so long text is written in pieces of this
     * size.
     */
    private static final int MAX_CHUNK = 3000;

    public static void d(String tag, String msg) {
        if (ENABLED) {
            write(Log.DEBUG, tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (ENABLED) {
            write(Log.DEBUG, tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (ENABLED) {
            write(Log.INFO, tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * Logs one outgoing request as "url -> params". Callers pass the url without its query string,
     * so sid and the encrypted param never reach the log.
     */
    public static void logRequest(String tag, String url, String params) {
        if (ENABLED) {
            write(Log.INFO, tag, url + " -> " + params);
        }
    }

    private static void write(int priority, String tag, String msg) {
        String safeTag = tag == null ? "LogUtils" : tag;
        // A null message is logged as the text "null" instead of causing an exception.
        String text = msg == null ? "null" : msg;
        if (text.length() <= MAX_CHUNK) {
            Log.println(priority, safeTag, text);
            return;
        }
        // For example, a 7000-character message comes out as three lines of 3000, 3000 and 1000
        // characters, all with the same tag and priority.
        for (int start = 0; start < text.length(); start += MAX_CHUNK) {
            int end = Math.min(text.length(), start + MAX_CHUNK);
            Log.println(priority, safeTag, text.substring(start, end));
        }
    }
}
