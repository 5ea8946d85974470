/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.f.a.j_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.b.q;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * RequestBuilder (renamed p): the model, the options in h and the listeners of one load, started
 * by into(..) (also named a(ImageView) and b(target)). Every setter changes this builder and
 * returns it. The renamed option setters here follow what the app's callers ask of them:
 * e(int) placeholder, b(int) error, e(int, int) override, b(boolean) skipMemoryCache,
 * a(q) diskCacheStrategy and b(Transformation) transform.
 */
public class p<TranscodeType> implements Cloneable {
    /** DOWNLOAD_ONLY options: keep the source data, low priority, no memory cache. */
    protected static final g_2 a = new g_2().a(q.c).a(l_2.LOW).e(true).a();

    /** The options of this load; the app's GlideRequest replaces it from b(). */
    protected g_2 h;

    private final f_2 glide;
    private final s manager;
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private final g_2 defaults;
    private Object model;
    private boolean modelSet;
    private List<com.bumptech.glide.f.f_2<TranscodeType>> listeners;
    private p<TranscodeType> errorBuilder;
    private p<TranscodeType> thumbnailBuilder;
    private float thumbSizeMultiplier;
    private t<?, ? super TranscodeType> transitionOptions;

    protected p(f_2 glide, s requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.manager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.defaults = requestManager.defaults();
        this.h = defaults;
    }

    /** A builder of another resource class with the other builder's model and options. */
    protected p(Class<TranscodeType> transcodeClass, p<?> other) {
        this(other.glide, other.manager, transcodeClass, other.context);
        this.model = other.model;
        this.modelSet = other.modelSet;
        this.h = other.h == other.defaults ? defaults : other.h.clone();
    }

    /** getMutableOptions: the options of this builder, copied first if still the shared defaults. */
    protected g_2 b() {
        if (h == defaults) {
            h = h.clone();
        }
        return h;
    }

    @Override
    @SuppressWarnings("unchecked")
    public p<TranscodeType> clone() {
        try {
            p<TranscodeType> copy = (p<TranscodeType>) super.clone();
            copy.h = h == defaults ? h : h.clone();
            if (listeners != null) {
                copy.listeners = new ArrayList<>(listeners);
            }
            if (errorBuilder != null) {
                copy.errorBuilder = errorBuilder.clone();
            }
            if (thumbnailBuilder != null) {
                copy.thumbnailBuilder = thumbnailBuilder.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- model -----------------------------------------------------------------------------

    private p<TranscodeType> model(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public p<TranscodeType> load(String string) {
        return model(string);
    }

    /** load(URL). */
    @Deprecated
    public p<TranscodeType> a(URL url) {
        return model(url);
    }

    /** load(Bitmap): shown as it is, never cached. */
    public p<TranscodeType> a(Bitmap bitmap) {
        return model(bitmap);
    }

    /** load(Drawable): shown as it is, never cached. */
    public p<TranscodeType> a(Drawable drawable) {
        return model(drawable);
    }

    /** load(resource id): a drawable or raw resource of the app. */
    public p<TranscodeType> a(Integer resourceId) {
        return model(resourceId);
    }

    /** load(Uri): http(s), file, content and android.resource URIs. */
    public p<TranscodeType> a(Uri uri) {
        return model(uri);
    }

    /** load(File). */
    public p<TranscodeType> a(File file) {
        return model(file);
    }

    /** load(byte[]): encoded image data. */
    public p<TranscodeType> a(byte[] model) {
        return model(model);
    }

    /** load(Object): any of the models above. */
    public p<TranscodeType> a(Object model) {
        return model(model);
    }

    // ---- related loads ---------------------------------------------------------------------

    /** thumbnail(builder): accepted; this loader makes no separate thumbnail pass. */
    public p<TranscodeType> b(p<TranscodeType> thumbnailRequest) {
        this.thumbnailBuilder = thumbnailRequest;
        return this;
    }

    /** thumbnail(builders...): accepted like b(p). */
    public p<TranscodeType> a(p<TranscodeType>... thumbnails) {
        // Only the first builder is kept; Glide also keeps the later ones, each loaded as a
        // thumbnail of the one before it.
        this.thumbnailBuilder = thumbnails == null || thumbnails.length == 0 ? null : thumbnails[0];
        return this;
    }

    /** thumbnail(sizeMultiplier): accepted like b(p). */
    public p<TranscodeType> a(float sizeMultiplier) {
        if (sizeMultiplier < 0f || sizeMultiplier > 1f) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        this.thumbSizeMultiplier = sizeMultiplier;
        return this;
    }

    /** error(builder): started into the same target when this load fails. */
    public p<TranscodeType> a(p<TranscodeType> errorBuilder) {
        this.errorBuilder = errorBuilder;
        return this;
    }

    /** transition: recorded; the resource is always swapped in at once. */
    public p<TranscodeType> a(t<?, ? super TranscodeType> transitionOptions) {
        this.transitionOptions = transitionOptions;
        return this;
    }

    /** listener: replaces the listeners with this one. */
    public p<TranscodeType> a(com.bumptech.glide.f.f_2<TranscodeType> requestListener) {
        this.listeners = null;
        return b(requestListener);
    }

    /** addListener. */
    public p<TranscodeType> b(com.bumptech.glide.f.f_2<TranscodeType> requestListener) {
        if (requestListener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(requestListener);
        }
        return this;
    }

    /** getDownloadOnlyRequest: the same model, saved to a file. */
    protected p<File> a() {
        return new p<>(File.class, this).a(a);
    }

    // ---- options ---------------------------------------------------------------------------

    /** apply(options). */
    public p<TranscodeType> a(g_2 requestOptions) {
        if (requestOptions == null) {
            throw new NullPointerException("requestOptions");
        }
        h = b().a(requestOptions);
        return this;
    }

    public p<TranscodeType> apply(g_2 requestOptions) {
        return a(requestOptions);
    }

    public p<TranscodeType> placeholder(int resourceId) {
        h = b().c(resourceId);
        return this;
    }

    /** placeholder(int). */
    public p<TranscodeType> e(int resourceId) {
        return placeholder(resourceId);
    }

    public p<TranscodeType> error(int resourceId) {
        h = b().h(resourceId);
        return this;
    }

    /** error(int). */
    public p<TranscodeType> b(int resourceId) {
        return error(resourceId);
    }

    public p<TranscodeType> override(int width, int height) {
        h = b().a(width, height);
        return this;
    }

    /** override(width, height). */
    public p<TranscodeType> e(int width, int height) {
        return override(width, height);
    }

    public p<TranscodeType> diskCacheStrategy(q strategy) {
        h = b().a(strategy);
        return this;
    }

    /** diskCacheStrategy. */
    public p<TranscodeType> a(q strategy) {
        return diskCacheStrategy(strategy);
    }

    public p<TranscodeType> skipMemoryCache(boolean skip) {
        h = b().e(skip);
        return this;
    }

    /** skipMemoryCache. */
    public p<TranscodeType> b(boolean skip) {
        return skipMemoryCache(skip);
    }

    /** transform. */
    public p<TranscodeType> b(Transformation<Bitmap> transformation) {
        h = b().b(transformation);
        return this;
    }

    // ---- starting --------------------------------------------------------------------------

    /** Loads into the view, sized to it; returns the target made for the view. */
    public j_2<TranscodeType> into(ImageView view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        // The view's scale type is not read here; Glide's into(ImageView) adds center-crop,
        // fit-center or center-inside options from it when no transformation is set.
        return into(new ImageViewTarget<TranscodeType>(view));
    }

    /** into(ImageView). */
    public j_2<TranscodeType> a(ImageView view) {
        return into(view);
    }

    /** Loads into the target; a load started earlier into the same target is cancelled. */
    public <Y extends Target<TranscodeType>> Y into(Y target) {
        if (target == null) {
            throw new NullPointerException("target");
        }
        if (!modelSet) {
            throw new IllegalArgumentException("You must call load() before calling into()");
        }
        final SingleRequest<TranscodeType> request = new SingleRequest<>(glide, manager, context, model,
                transcodeClass, h.clone(), target,
                listeners == null ? null : new ArrayList<>(listeners),
                errorBuilder == null ? null : errorBuilder.clone());
        // Off the main thread the start is posted to the main handler; Glide's into(ImageView)
        // instead throws IllegalArgumentException when called off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.start(manager, request);
        } else {
            glide.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    glide.start(manager, request);
                }
            });
        }
        return target;
    }

    /** into(target). */
    public <Y extends Target<TranscodeType>> Y b(Y target) {
        return into(target);
    }

    /** Shows a Bitmap or a Drawable in an ImageView. */
    private static final class ImageViewTarget<Z> extends j_2<Z> {
        ImageViewTarget(ImageView view) {
            super(view);
        }

        @Override
        protected void a(Z resource) {
            if (resource instanceof Bitmap) {
                e.setImageBitmap((Bitmap) resource);
            } else if (resource instanceof Drawable) {
                e.setImageDrawable((Drawable) resource);
            } else if (resource instanceof File) {
                // A File is shown by its URI and any other class clears the view; Glide's
                // into(ImageView) throws IllegalArgumentException for a resource class other than
                // Bitmap or Drawable.
                e.setImageURI(Uri.fromFile((File) resource));
            } else {
                e.setImageDrawable(null);
            }
        }
    }
}
