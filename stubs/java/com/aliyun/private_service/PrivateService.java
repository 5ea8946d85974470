/* Stand-in for the Aliyun Player SDK's private service (com.aliyun.private_service): reads the
 * licence file the app names and keeps it; it never makes or guesses a key. Without that file,
 * playing privately encrypted media stays refused (the player stand-in asks isInitialized()). */
package com.aliyun.private_service;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrivateService {

    private static final String TAG = "PrivateService";
    private static volatile byte[] licence;
    private static volatile String licencePath;

    public static void initService(Context context, String path) {
        licencePath = path;
        licence = null;
        if (path == null) {
            Log.w(TAG, "no licence file given");
            return;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) {
            Log.w(TAG, "licence file not found: " + path + "; encrypted playback stays off");
            return;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                licence = out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read licence file " + path, e);
        }
    }

    public static void initService(Context context, byte[] data) {
        licencePath = null;
        licence = data == null || data.length == 0 ? null : data.clone();
    }

    /** True once a licence file was read. */
    public static boolean isInitialized() {
        return licence != null;
    }

    public static String getLicencePath() {
        return licencePath;
    }
}
