/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.util;

import android.os.Looper;

public final class Util {
    private Util() {
    }

    /** isOnMainThread: true when called on the main looper's thread. */
    public static boolean d() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
