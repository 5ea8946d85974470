/*
 * Computes the app's storage folders once, when the class is first loaded, from the application
 * context. The chosen path then stays fixed for the process, even if the context appears later.
 * baseDir prefers the external app files dir, then the internal files dir, then a shared-storage
 * folder when no context exists yet.
 */
package com.veldavia.cocok.core;

import android.content.Context;
import android.os.Environment;

import com.veldavia.cocok.application.MyApplication;

import java.io.File;
import java.util.UUID;

/**
 * Folders and name parts for the app's own files. Both folders sit in the app-specific external
 * files dir (no storage permission needed), or in the internal files dir when external storage is
 * not there. Their parent always exists, so a plain mkdir of either folder works.
 */
public final class AppPaths {

    /** Composed videos, covers and project files of video drafts. */
    public static final String VIDEO_DIR = baseDir() + File.separator + "video";

    /** Videos downloaded from the video detail screen. */
    public static final String DOWNLOAD_DIR = baseDir() + File.separator + "download";

    /**
     * A compile-time constant, so baseDir can use it while VIDEO_DIR is being initialised, even
     * though it is declared later.
     */
    private static final String FILE_PREFIX = "cocok";

    private AppPaths() {
    }

    /** The leading part of names the app gives files it keeps, e.g. "cocok-1700000000000-a.jpg". */
    public static String getFilePrefix() {
        return FILE_PREFIX;
    }

    /** A random 8-character hex id that keeps two files made in the same millisecond apart. */
    public static String randomId() {
        // Takes a UUID's 32 hex digits without dashes and keeps the first 8.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    private static String baseDir() {
        Context context = MyApplication.getContext();
        if (context != null) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
            return context.getFilesDir().getAbsolutePath();
        }
        // Only before Application.onCreate: the app's folder in shared external storage.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FILE_PREFIX;
    }
}
