/*
 * Offers static entry points that forward directly to Glide, for cache directories, the Glide
 * instance, setup and teardown, and per-screen request managers. Every method that returns
 * GlideRequests casts what Glide returns. That cast succeeds only when the request manager Glide
 * hands back really is a GlideRequests, and otherwise throws ClassCastException. The private
 * constructor keeps the class static-only.
 */
package com.veldavia.cocok.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {
    /**
     * No instances; every member is static.
     */
    private GlideHelper() {
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getNamedCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Returns Glide's cache directory with the given name, which may be null as the annotation
        // marks.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Nullable
    public static File getDefaultCacheDir(@NonNull Context context) {
        // Forwards the context alone to Glide.b; the result may be null.
        return Glide.b(context);
    }

    @NonNull
    public static GlideRequests getRequestManager(@NonNull Context context) {
        // Casts Glide.c's result, so it fails at runtime if that result is not a GlideRequests.
        return (GlideRequests) Glide.c(context);
    }


    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.a(context);
    }

    /**
     * @see Glide#init(Glide)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide) {
        // Deprecated path that hands an already built Glide instance straight to Glide.init.
        Glide.init(glide);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideWithBuilder(@NonNull Context context,
                                            @NonNull GlideBuilder builder) {
        // The builder's settings reach Glide only through this init call; changing the builder
        // afterwards is not re-applied here.
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        // Test hook that forwards to Glide.j with no arguments.
        Glide.j();
    }


    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Java picks among these overloads by the argument's static type at compile time, so a
        // FragmentActivity variable goes to the FragmentActivity version, not this one.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Kept for the framework Fragment type and marked deprecated; support-library fragments
        // resolve to the overload above.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // A View argument lets Glide find the request manager from the view rather than from a
        // named screen.
        return (GlideRequests) Glide.with(view);
    }

}
