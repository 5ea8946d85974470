/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.f;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.b.q;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.d.a.j_2;
import com.bumptech.glide.load.d.a.n_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RequestOptions (renamed g_2): the settings of a load. Every setter changes this object and
 * returns it, except that after a() (auto clone) each setter works on a fresh copy, and after Q()
 * (lock) alone a setter throws.
 *
 * <p>The renamed setters follow the app's GlideRequest where it names them; three names the app
 * also calls on plain g_2 objects (the Matisse image loader) mean what that caller asks for:
 * d(Drawable) sets the placeholder, b() center-crops and k() fits to the centre.
 * {@link com.bumptech.glide.request.RequestOptions} gives those three names GlideRequest's meaning.
 */
public class g_2 implements Cloneable {
    private static final int SIZE_MULTIPLIER = 1;
    private static final int DISK_CACHE = 1 << 1;
    private static final int PRIORITY = 1 << 2;
    private static final int PLACEHOLDER = 1 << 3;
    private static final int ERROR = 1 << 4;
    private static final int FALLBACK = 1 << 5;
    private static final int SKIP_MEMORY = 1 << 6;
    private static final int OVERRIDE = 1 << 7;
    private static final int SIGNATURE = 1 << 8;
    private static final int THEME = 1 << 9;
    private static final int TRANSFORM = 1 << 10;
    private static final int DONT_ANIMATE = 1 << 11;
    private static final int ONLY_CACHE = 1 << 12;
    private static final int DECODE_FORMAT = 1 << 13;
    private static final int DOWNSAMPLE = 1 << 14;
    private static final int TIMEOUT = 1 << 15;
    private static final int MISC = 1 << 16;

    private int fields;
    private float sizeMultiplier = 1f;
    private q diskCacheStrategy = q.e;
    private int priority = 2;
    private Drawable placeholderDrawable;
    private int placeholderId;
    private Drawable errorDrawable;
    private int errorId;
    private Drawable fallbackDrawable;
    private int fallbackId;
    private boolean skipMemoryCache;
    private boolean onlyRetrieveFromCache;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private com.bumptech.glide.load.g_2 signature;
    private Resources.Theme theme;
    private List<Transformation<Bitmap>> transformations = new ArrayList<>();
    private boolean dontAnimate;
    private b_2 decodeFormat;
    private n_2 downsampleStrategy;
    private int timeoutMs;
    private Class<?> resourceClass;
    private Map<com.bumptech.glide.load.j_2<?>, Object> options = new LinkedHashMap<>();
    private Bitmap.CompressFormat encodeFormat;
    private int encodeQuality = -1;
    private long frameMicros = -1;
    private boolean useUnlimitedSourceGeneratorsPool;
    private boolean useAnimationPool;
    private boolean disallowHardwareConfig;
    private boolean autoClone;
    private boolean locked;

    /** The object a setter works on: this one, or a fresh copy after a(). */
    private g_2 edit() {
        if (autoClone) {
            return clone();
        }
        if (locked) {
            throw new IllegalStateException("These options are locked; clone() them first");
        }
        return this;
    }

    // ---- factories -------------------------------------------------------------------------

    /** bitmapTransform: new options that apply the given transformation. */
    public static g_2 a(Transformation<Bitmap> transformation) {
        return new g_2().b(transformation);
    }

    // ---- setters ---------------------------------------------------------------------------

    /** sizeMultiplier. */
    public g_2 a(float sizeMultiplier) {
        if (sizeMultiplier < 0f || sizeMultiplier > 1f) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        g_2 o = edit();
        o.sizeMultiplier = sizeMultiplier;
        o.fields |= SIZE_MULTIPLIER;
        return o;
    }

    public g_2 sizeMultiplier(float sizeMultiplier) {
        return a(sizeMultiplier);
    }

    /** useUnlimitedSourceGeneratorsPool. */
    public g_2 a(boolean flag) {
        g_2 o = edit();
        o.useUnlimitedSourceGeneratorsPool = flag;
        o.fields |= MISC;
        return o;
    }

    /** useAnimationPool. */
    public g_2 b(boolean flag) {
        g_2 o = edit();
        o.useAnimationPool = flag;
        o.fields |= MISC;
        return o;
    }

    /** onlyRetrieveFromCache: the load fails unless the memory cache holds the result. */
    public g_2 d(boolean flag) {
        g_2 o = edit();
        o.onlyRetrieveFromCache = flag;
        o.fields |= ONLY_CACHE;
        return o;
    }

    /** skipMemoryCache: the load neither reads nor fills the memory cache. */
    public g_2 e(boolean skip) {
        g_2 o = edit();
        o.skipMemoryCache = skip;
        o.fields |= SKIP_MEMORY;
        return o;
    }

    /** diskCacheStrategy. */
    public g_2 a(q strategy) {
        if (strategy == null) {
            throw new NullPointerException("strategy");
        }
        g_2 o = edit();
        o.diskCacheStrategy = strategy;
        o.fields |= DISK_CACHE;
        return o;
    }

    public g_2 diskCacheStrategy(DiskCacheStrategy strategy) {
        return a((q) strategy);
    }

    /** priority. */
    public g_2 a(l_2 priority) {
        return priorityValue(priority.ordinal());
    }

    public g_2 priority(Priority priority) {
        return priorityValue(priority.ordinal());
    }

    private g_2 priorityValue(int value) {
        g_2 o = edit();
        o.priority = value;
        o.fields |= PRIORITY;
        return o;
    }

    /** placeholder(Drawable). */
    public g_2 a(Drawable drawable) {
        return placeholderOf(drawable, 0);
    }

    /** placeholder(int). */
    public g_2 c(int resourceId) {
        return placeholderOf(null, resourceId);
    }

    /** placeholder(Drawable), as the Matisse loader calls it on g_2. */
    public g_2 d(Drawable drawable) {
        return placeholderOf(drawable, 0);
    }

    private g_2 placeholderOf(Drawable drawable, int id) {
        g_2 o = edit();
        o.placeholderDrawable = drawable;
        o.placeholderId = id;
        o.fields |= PLACEHOLDER;
        return o;
    }

    /** fallback(Drawable): shown when the model is null. */
    public g_2 c(Drawable drawable) {
        return fallbackOf(drawable, 0);
    }

    /** fallback(int). */
    public g_2 e(int resourceId) {
        return fallbackOf(null, resourceId);
    }

    private g_2 fallbackOf(Drawable drawable, int id) {
        g_2 o = edit();
        o.fallbackDrawable = drawable;
        o.fallbackId = id;
        o.fields |= FALLBACK;
        return o;
    }

    /** error(int). */
    public g_2 h(int resourceId) {
        return errorOf(null, resourceId);
    }

    /** error(Drawable); {@link com.bumptech.glide.request.RequestOptions#d(Drawable)} calls it. */
    protected g_2 errorOf(Drawable drawable, int id) {
        g_2 o = edit();
        o.errorDrawable = drawable;
        o.errorId = id;
        o.fields |= ERROR;
        return o;
    }

    /** theme used to resolve placeholder, error and resource drawables. */
    public g_2 a(Resources.Theme theme) {
        g_2 o = edit();
        o.theme = theme;
        o.fields |= THEME;
        return o;
    }

    public g_2 theme(Resources.Theme theme) {
        return a(theme);
    }

    /** override(width, height) in pixels; Integer.MIN_VALUE keeps the original size. */
    public g_2 a(int width, int height) {
        g_2 o = edit();
        o.overrideWidth = width;
        o.overrideHeight = height;
        o.fields |= OVERRIDE;
        return o;
    }

    public g_2 override(int width, int height) {
        return a(width, height);
    }

    /** override(size). */
    public g_2 f(int size) {
        return a(size, size);
    }

    /** signature. */
    public g_2 a(com.bumptech.glide.load.g_2 signature) {
        if (signature == null) {
            throw new NullPointerException("signature");
        }
        g_2 o = edit();
        o.signature = signature;
        o.fields |= SIGNATURE;
        return o;
    }

    /** set(option, value). */
    public <T> g_2 b(com.bumptech.glide.load.j_2<T> option, T value) {
        if (option == null || value == null) {
            throw new NullPointerException("option and value must not be null");
        }
        g_2 o = edit();
        o.options.put(option, value);
        o.fields |= MISC;
        return o;
    }

    public <T> g_2 set(Option<T> option, T value) {
        return b(option, value);
    }

    /** decode(resourceClass). */
    public g_2 a(Class<?> resourceClass) {
        g_2 o = edit();
        o.resourceClass = resourceClass;
        o.fields |= MISC;
        return o;
    }

    public g_2 decode(Class<?> resourceClass) {
        return a(resourceClass);
    }

    /** encodeFormat. */
    public g_2 a(Bitmap.CompressFormat format) {
        g_2 o = edit();
        o.encodeFormat = format;
        o.fields |= MISC;
        return o;
    }

    public g_2 encodeFormat(Bitmap.CompressFormat format) {
        return a(format);
    }

    /** encodeQuality, 0 to 100. */
    public g_2 a(int quality) {
        g_2 o = edit();
        o.encodeQuality = quality;
        o.fields |= MISC;
        return o;
    }

    /** frame, in microseconds, for video models. */
    public g_2 a(long frameTimeMicros) {
        g_2 o = edit();
        o.frameMicros = frameTimeMicros;
        o.fields |= MISC;
        return o;
    }

    public g_2 frame(long frameTimeMicros) {
        return a(frameTimeMicros);
    }

    /** format (DecodeFormat). */
    public g_2 a(b_2 format) {
        g_2 o = edit();
        o.decodeFormat = format;
        o.fields |= DECODE_FORMAT;
        return o;
    }

    /** downsample. */
    public g_2 a(n_2 strategy) {
        g_2 o = edit();
        o.downsampleStrategy = strategy;
        o.fields |= DOWNSAMPLE;
        return o;
    }

    public g_2 downsample(DownsampleStrategy strategy) {
        return a((n_2) strategy);
    }

    /** timeout in milliseconds for network loads. */
    public g_2 j(int timeoutMs) {
        g_2 o = edit();
        o.timeoutMs = timeoutMs;
        o.fields |= TIMEOUT;
        return o;
    }

    /** centerCrop, as the Matisse loader calls it on g_2. */
    public g_2 b() {
        return f();
    }

    /** disallowHardwareConfig; {@link com.bumptech.glide.request.RequestOptions#b()} calls it. */
    protected g_2 noHardwareConfig() {
        g_2 o = edit();
        o.disallowHardwareConfig = true;
        o.fields |= MISC;
        return o;
    }

    /** optionalCenterCrop. */
    public g_2 d() {
        // Optional and required presets act alike in this stub, while Glide's optional forms skip
        // resources they cannot transform and its required forms fail on them.
        return only(new j_2());
    }

    /** centerCrop. */
    public g_2 f() {
        // Only the transformation list changes here, while Glide's centerCrop, fitCenter,
        // centerInside and circleCrop also set a matching downsample strategy, so
        // getDownsampleStrategy does not reflect them.
        return only(new j_2());
    }

    /** optionalFitCenter. */
    public g_2 h() {
        return only(new FitCenter());
    }

    /** fitCenter. */
    public g_2 i() {
        return only(new FitCenter());
    }

    /** optionalCenterInside. */
    public g_2 j() {
        return only(new CenterInside());
    }

    /** fitCenter, as the Matisse loader calls it on g_2. */
    public g_2 k() {
        return only(new FitCenter());
    }

    /** centerInside; {@link com.bumptech.glide.request.RequestOptions#k()} calls it. */
    protected g_2 centerInsideOnly() {
        return only(new CenterInside());
    }

    /** optionalCircleCrop. */
    public g_2 T() {
        return only(new com.bumptech.glide.load.d.a.l_2());
    }

    /** circleCrop. */
    public g_2 U() {
        return only(new com.bumptech.glide.load.d.a.l_2());
    }

    /** dontTransform: drops every transformation set so far. */
    public g_2 V() {
        g_2 o = edit();
        o.transformations = new ArrayList<>();
        o.fields |= TRANSFORM;
        return o;
    }

    /** dontAnimate. */
    public g_2 W() {
        g_2 o = edit();
        o.dontAnimate = true;
        o.fields |= DONT_ANIMATE;
        return o;
    }

    /** transform: replaces the transformations with this one. */
    public g_2 b(Transformation<Bitmap> transformation) {
        // The transformation reaches Bitmap results only, while Glide's transform also registers
        // it for Drawable, BitmapDrawable and GIF results.
        return only(transformation);
    }

    /** optionalTransform. */
    public g_2 c(Transformation<Bitmap> transformation) {
        return only(transformation);
    }

    /** transforms: replaces the transformations with these, applied in order. */
    public g_2 a(Transformation<Bitmap>... transformations) {
        return replaceTransformations(Arrays.asList(transformations));
    }

    public g_2 transforms(Transformation<Bitmap>... transformations) {
        return a(transformations);
    }

    /** transform(resourceClass, transformation); only Bitmap transformations take effect. */
    @SuppressWarnings("unchecked")
    public <T> g_2 a(Class<T> resourceClass, Transformation<T> transformation) {
        if (resourceClass == Bitmap.class) {
            return only((Transformation<Bitmap>) transformation);
        }
        // A transformation for any class other than Bitmap is dropped with no mark in fields,
        // where Glide would keep it for that class.
        return edit();
    }

    /** optionalTransform(resourceClass, transformation). */
    public <T> g_2 b(Class<T> resourceClass, Transformation<T> transformation) {
        return a(resourceClass, transformation);
    }

    private g_2 only(Transformation<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("transformation");
        }
        return replaceTransformations(java.util.Collections.singletonList(transformation));
    }

    private g_2 replaceTransformations(List<Transformation<Bitmap>> list) {
        g_2 o = edit();
        o.transformations = new ArrayList<>(list);
        o.fields |= TRANSFORM;
        return o;
    }

    /** autoClone: locks these options; every later setter works on a copy. */
    public g_2 a() {
        if (locked && !autoClone) {
            throw new IllegalStateException("Options already locked; clone() them first");
        }
        autoClone = true;
        locked = true;
        return this;
    }

    /** lock: later setters throw until the options are cloned. */
    public g_2 Q() {
        locked = true;
        return this;
    }

    /** apply: copies every setting made on the other options into these. */
    public g_2 a(g_2 other) {
        g_2 o = edit();
        o.merge(other);
        return o;
    }

    public g_2 apply(com.bumptech.glide.request.RequestOptions other) {
        return a((g_2) other);
    }

    private void merge(g_2 other) {
        int f = other.fields;
        if ((f & SIZE_MULTIPLIER) != 0) {
            sizeMultiplier = other.sizeMultiplier;
        }
        if ((f & DISK_CACHE) != 0) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if ((f & PRIORITY) != 0) {
            priority = other.priority;
        }
        if ((f & PLACEHOLDER) != 0) {
            placeholderDrawable = other.placeholderDrawable;
            placeholderId = other.placeholderId;
        }
        if ((f & ERROR) != 0) {
            errorDrawable = other.errorDrawable;
            errorId = other.errorId;
        }
        if ((f & FALLBACK) != 0) {
            fallbackDrawable = other.fallbackDrawable;
            fallbackId = other.fallbackId;
        }
        if ((f & SKIP_MEMORY) != 0) {
            skipMemoryCache = other.skipMemoryCache;
        }
        if ((f & ONLY_CACHE) != 0) {
            onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        }
        if ((f & OVERRIDE) != 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if ((f & SIGNATURE) != 0) {
            signature = other.signature;
        }
        if ((f & THEME) != 0) {
            theme = other.theme;
        }
        if ((f & TRANSFORM) != 0) {
            transformations = new ArrayList<>(other.transformations);
        }
        if ((f & DONT_ANIMATE) != 0) {
            dontAnimate = other.dontAnimate;
        }
        if ((f & DECODE_FORMAT) != 0) {
            decodeFormat = other.decodeFormat;
        }
        if ((f & DOWNSAMPLE) != 0) {
            downsampleStrategy = other.downsampleStrategy;
        }
        if ((f & TIMEOUT) != 0) {
            timeoutMs = other.timeoutMs;
        }
        if ((f & MISC) != 0) {
            // Any miscellaneous setting on the other options copies all three flags, even ones it
            // left false, where Glide's apply copies only the settings the other options made.
            useUnlimitedSourceGeneratorsPool = other.useUnlimitedSourceGeneratorsPool;
            useAnimationPool = other.useAnimationPool;
            disallowHardwareConfig = other.disallowHardwareConfig;
            if (other.resourceClass != null) {
                resourceClass = other.resourceClass;
            }
            if (other.encodeFormat != null) {
                encodeFormat = other.encodeFormat;
            }
            if (other.encodeQuality >= 0) {
                encodeQuality = other.encodeQuality;
            }
            if (other.frameMicros >= 0) {
                frameMicros = other.frameMicros;
            }
            options.putAll(other.options);
        }
        fields |= f;
    }

    /** A copy that is neither locked nor auto-cloning. */
    @Override
    public g_2 clone() {
        try {
            g_2 copy = (g_2) super.clone();
            copy.transformations = new ArrayList<>(transformations);
            copy.options = new LinkedHashMap<>(options);
            copy.autoClone = false;
            copy.locked = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- read by the loader ----------------------------------------------------------------

    public final float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public final q getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /** 0 IMMEDIATE, 1 HIGH, 2 NORMAL, 3 LOW. */
    public final int getPriorityOrdinal() {
        return priority;
    }

    public final Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final Drawable getErrorPlaceholder() {
        return errorDrawable;
    }

    public final int getErrorId() {
        return errorId;
    }

    public final Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public final int getFallbackId() {
        return fallbackId;
    }

    public final boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public final boolean getOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }

    public final com.bumptech.glide.load.g_2 getSignature() {
        return signature;
    }

    public final Resources.Theme getTheme() {
        return theme;
    }

    public final List<Transformation<Bitmap>> getTransformations() {
        return java.util.Collections.unmodifiableList(transformations);
    }

    /** True when transformations were set (even to none), so the view's scale type is not used. */
    public final boolean isTransformationSet() {
        return (fields & TRANSFORM) != 0;
    }

    public final boolean isDontAnimate() {
        return dontAnimate;
    }

    public final b_2 getDecodeFormat() {
        return decodeFormat;
    }

    public final n_2 getDownsampleStrategy() {
        return downsampleStrategy;
    }

    public final int getTimeout() {
        return timeoutMs;
    }

    /** Text that tells apart two option sets giving different results for the same model. */
    public final String cacheKeyPart() {
        return "t=" + transformations + ",s=" + signature + ",f=" + decodeFormat
                + ",d=" + downsampleStrategy + ",fr=" + frameMicros + ",o=" + options;
    }
}
