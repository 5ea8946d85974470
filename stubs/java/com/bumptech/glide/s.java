/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.d.e.c_2;
import com.bumptech.glide.manager.i_2;
import com.bumptech.glide.manager.o_2;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Collections;
import java.util.WeakHashMap;

/**
 * RequestManager (renamed s): makes request builders with this manager's default options and
 * keeps the requests started through it, so that onStop() can stop them and onStart() begin them
 * again. Every builder is made by a(Class), which the app's GlideRequests overrides.
 */
public class s {
    /** The loader. */
    protected final f_2 d;
    /** The context requests are made for. */
    protected final Context e;

    private final i_2 lifecycle;
    private final o_2 treeNode;
    /** Loads still running. */
    private final Set<SingleRequest<?>> running = new LinkedHashSet<>();
    /** Loads that onStop() cancelled before they ended; onStart() begins them again. */
    private final Set<SingleRequest<?>> stopped = new LinkedHashSet<>();
    /** Views this manager has loaded into; held weakly. */
    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private g_2 defaults;

    public s(f_2 glide, i_2 lifecycle, o_2 treeNode, Context context) {
        this.d = glide;
        this.e = context;
        // Only stored; Glide's RequestManager registers itself with this lifecycle, so that
        // onStart and onStop are called for it.
        this.lifecycle = lifecycle;
        this.treeNode = treeNode;
        c(glide.defaultOptions());
    }

    /** setRequestOptions: the defaults every new builder starts from (a locked copy is kept). */
    protected void c(g_2 requestOptions) {
        defaults = requestOptions.clone().a();
    }

    g_2 defaults() {
        return defaults;
    }

    /** applyDefaultRequestOptions: adds these settings to the defaults. */
    public s a(g_2 requestOptions) {
        c(defaults.clone().a(requestOptions));
        return this;
    }

    /** setDefaultRequestOptions: replaces the defaults. */
    public s b(g_2 requestOptions) {
        c(requestOptions);
        return this;
    }

    // ---- builders --------------------------------------------------------------------------

    /** as(resourceClass). */
    public <ResourceType> p<ResourceType> a(Class<ResourceType> resourceClass) {
        return new p<>(d, this, resourceClass, e);
    }

    /** asBitmap. */
    public p<Bitmap> a() {
        // No bitmap decode option is added, unlike Glide's asBitmap, which applies its bitmap-only
        // decode options.
        return a(Bitmap.class);
    }

    public p<Bitmap> asBitmap() {
        return a();
    }

    /** asDrawable. */
    public p<Drawable> b() {
        return a(Drawable.class);
    }

    public p<Drawable> asDrawable() {
        return b();
    }

    /** asGif. */
    public p<c_2> d() {
        // No GIF decode option is added, unlike Glide's asGif, which applies its GIF-only decode
        // options.
        return a(c_2.class);
    }

    /** downloadOnly: the source saved to a file. */
    public p<File> c() {
        return a(File.class).a(p.a);
    }

    /** asFile. */
    public p<File> e() {
        return a(File.class).a(new g_2().e(true));
    }

    /** download(model). */
    public p<File> b(Object model) {
        return c().a(model);
    }

    public p<Drawable> load(String string) {
        return b().load(string);
    }

    public p<Drawable> load(Integer resourceId) {
        return b().a(resourceId);
    }

    public p<Drawable> load(Bitmap bitmap) {
        return b().a(bitmap);
    }

    public p<Drawable> a(Bitmap bitmap) {
        return b().a(bitmap);
    }

    public p<Drawable> a(Drawable drawable) {
        return b().a(drawable);
    }

    public p<Drawable> a(Uri uri) {
        return b().a(uri);
    }

    public p<Drawable> a(File file) {
        return b().a(file);
    }

    public p<Drawable> a(Integer resourceId) {
        return b().a(resourceId);
    }

    @Deprecated
    public p<Drawable> a(URL url) {
        return b().a(url);
    }

    public p<Drawable> a(byte[] model) {
        return b().a(model);
    }

    public p<Drawable> a(Object model) {
        return b().a(model);
    }

    // ---- clearing and stopping -------------------------------------------------------------

    /** clear(view): cancels the view's load and puts its placeholder back. */
    public void a(View view) {
        clear(view);
    }

    public void clear(View view) {
        if (view != null) {
            d.clear(view);
        }
    }

    /** Cancels the loads still running and stops animated images shown by this manager. */
    public void onStop() {
        for (SingleRequest<?> request : new ArrayList<>(running)) {
            request.cancel();
        }
        stopped.addAll(running);
        running.clear();
        for (View view : new ArrayList<>(views)) {
            SingleRequest<?> request = d.requestOf(view);
            if (request != null && request.manager == this) {
                request.target.onStop();
            }
        }
    }

    /** Begins again the loads that onStop() cancelled and that no later load has replaced. */
    public void onStart() {
        for (SingleRequest<?> request : new ArrayList<>(stopped)) {
            running.add(request);
            request.restart();
        }
        stopped.clear();
    }

    void track(SingleRequest<?> request, View view) {
        running.add(request);
        if (view != null) {
            views.add(view);
        }
    }

    void untrack(SingleRequest<?> request) {
        running.remove(request);
        stopped.remove(request);
    }
}
