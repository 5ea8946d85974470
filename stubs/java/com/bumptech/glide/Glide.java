/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

/** Glide under its real name: the same loader as {@link f_2}, with the real-named entry points. */
public class Glide extends f_2 {
    private static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    Glide(Context context, GlideBuilder builder) {
        super(context, builder);
    }

    /** get(Context): the loader, made on first use. */
    public static Glide a(Context context) {
        return get(context);
    }

    /** getPhotoCacheDir(Context): the default cache folder, or null if it cannot be made. */
    public static File b(Context context) {
        return getPhotoCacheDir(context, DEFAULT_DISK_CACHE_DIR);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File result = new File(cacheDir, cacheName);
        if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
            return null;
        }
        return result;
    }

    /** Replaces the loader (for tests); the old one's threads stop. */
    public static void init(Glide glide) {
        setInstance(glide);
    }

    public static void init(Context context, GlideBuilder builder) {
        setInstance(new Glide(context, builder));
    }

    /** tearDown: drops the loader; the next use makes a new one. */
    public static void j() {
        setInstance(null);
    }

    public static s with(Context context) {
        return c(context);
    }

    public static s with(Activity activity) {
        return c(activity);
    }

    public static s with(FragmentActivity activity) {
        return c(activity);
    }

    public static s with(Fragment fragment) {
        // A fragment is reduced to its activity or context here, whereas the real Glide binds such
        // loads to the fragment's own lifecycle.
        Context context = fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached");
        }
        return c(context);
    }

    @Deprecated
    public static s with(android.app.Fragment fragment) {
        Context context = fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext();
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a fragment before it is attached");
        }
        return c(context);
    }

    public static s with(View view) {
        return get(view.getContext()).managerFor(view);
    }

    /** A Bitmap load through the application's request manager. */
    public p<Bitmap> asBitmap() {
        // The real Glide class has no asBitmap; there it is a RequestManager method reached
        // through with(...).
        return c(appContext()).a();
    }
}
