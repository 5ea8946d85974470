/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.f.a.j_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.d.a.n_2;
import com.bumptech.glide.load.d.e.c_2;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One load of a model into a target. begin() runs on the main thread: a memory cache hit is
 * delivered at once, otherwise the placeholder is shown and run() fetches and decodes on a
 * background thread; the result is delivered on the main looper. What the memory cache holds is
 * the decoded, transformed Bitmap, a GIF, a non-bitmap Drawable or a downloaded File; each
 * delivery makes a fresh Drawable from it.
 */
final class SingleRequest<R> implements Runnable, Comparable<SingleRequest<?>> {
    private static final String TAG = "Glide";
    private static final AtomicLong SEQUENCE = new AtomicLong();

    final f_2 glide;
    final s manager;
    final Target<R> target;
    private final Context context;
    private final Object model;
    private final Class<R> transcodeClass;
    private final g_2 options;
    private final List<com.bumptech.glide.f.f_2<R>> listeners;
    private final p<R> errorBuilder;
    private final long sequence = SEQUENCE.incrementAndGet();

    private volatile boolean cancelled;
    private boolean done;
    private int width;
    private int height;
    private String cacheKey;
    private Transformation<Bitmap> viewTransformation;

    SingleRequest(f_2 glide, s manager, Context context, Object model, Class<R> transcodeClass,
            g_2 options, Target<R> target, List<com.bumptech.glide.f.f_2<R>> listeners, p<R> errorBuilder) {
        this.glide = glide;
        this.manager = manager;
        this.context = context;
        this.model = model;
        this.transcodeClass = transcodeClass;
        this.options = options;
        this.target = target;
        this.listeners = listeners;
        this.errorBuilder = errorBuilder;
    }

    // ---- main thread -----------------------------------------------------------------------

    void begin() {
        if (model == null) {
            fail(new IllegalArgumentException("Received null model"));
            return;
        }
        resolveSize();
        viewTransformation = transformationForView();
        cacheKey = buildCacheKey();
        if (cacheKey != null && !options.isSkipMemoryCache()) {
            // Only a memory cache exists here. Glide by default also keeps fetched data and
            // decoded resources in a disk cache, but a miss here always goes back to the source.
            Object cached = glide.memoryGet(cacheKey);
            if (cached != null) {
                R resource = toResult(cached);
                if (resource != null) {
                    complete(resource);
                    return;
                }
            }
        }
        // The real onlyRetrieveFromCache also accepts a disk cache hit; here only the memory cache
        // counts.
        if (options.getOnlyRetrieveFromCache()) {
            fail(new IOException("Not in the memory cache and only the cache may be used"));
            return;
        }
        target.onLoadStarted(placeholder());
        glide.execute(this);
    }

    void cancel() {
        cancelled = true;
    }

    /** Begins again after cancel(). */
    void restart() {
        cancelled = false;
        begin();
    }

    void clear() {
        cancel();
        target.onLoadCleared(placeholder());
    }

    private void delivered(Object decoded) {
        if (cancelled || done) {
            return;
        }
        if (cacheKey != null && !options.isSkipMemoryCache()) {
            glide.memoryPut(cacheKey, decoded);
        }
        R resource = toResult(decoded);
        if (resource == null) {
            fail(new IOException("Cannot show " + decoded.getClass().getName() + " as " + transcodeClass.getName()));
            return;
        }
        complete(resource);
    }

    private void complete(R resource) {
        done = true;
        glide.finished(this);
        if (listeners != null) {
            for (com.bumptech.glide.f.f_2<R> listener : listeners) {
                if (listener.onResourceReady(resource, model, target)) {
                    return;
                }
            }
        }
        // The transition argument is always null, so no crossfade or other transition option is
        // ever played. Glide passes the transition built from the request's options instead.
        target.onResourceReady(resource, null);
    }

    private void fail(Throwable error) {
        if (cancelled || done) {
            return;
        }
        done = true;
        glide.finished(this);
        Log.w(TAG, "Load failed for " + model + ": " + error);
        Exception e = error instanceof Exception ? (Exception) error : new Exception(error);
        if (listeners != null) {
            for (com.bumptech.glide.f.f_2<R> listener : listeners) {
                if (listener.onLoadFailed(e, model, target)) {
                    return;
                }
            }
        }
        Drawable shown = model == null ? drawable(options.getFallbackDrawable(), options.getFallbackId()) : null;
        if (shown == null) {
            shown = drawable(options.getErrorPlaceholder(), options.getErrorId());
        }
        if (shown == null) {
            shown = placeholder();
        }
        target.onLoadFailed(shown);
        if (errorBuilder != null) {
            errorBuilder.into(target);
        }
    }

    private Drawable placeholder() {
        return drawable(options.getPlaceholderDrawable(), options.getPlaceholderId());
    }

    private Drawable drawable(Drawable drawable, int resourceId) {
        if (drawable != null || resourceId == 0) {
            return drawable;
        }
        try {
            Resources.Theme theme = options.getTheme() != null ? options.getTheme() : context.getTheme();
            return context.getResources().getDrawable(resourceId, theme);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot load drawable resource " + resourceId + ": " + e);
            return null;
        }
    }

    private void resolveSize() {
        int w;
        int h;
        if (options.getOverrideWidth() != -1 || options.getOverrideHeight() != -1) {
            w = options.getOverrideWidth();
            h = options.getOverrideHeight();
        } else {
            // The size is read once, and a zero width or height becomes SIZE_ORIGINAL, so the full
            // image is loaded. The real SingleRequest waits through a size callback until the view
            // has been laid out.
            int[] size = target.getTargetSize();
            w = size[0];
            h = size[1];
        }
        float multiplier = options.getSizeMultiplier();
        if (multiplier != 1f) {
            if (w > 0) {
                w = Math.max(1, Math.round(w * multiplier));
            }
            if (h > 0) {
                h = Math.max(1, Math.round(h * multiplier));
            }
        }
        width = w > 0 ? w : Target.SIZE_ORIGINAL;
        height = h > 0 ? h : Target.SIZE_ORIGINAL;
    }

    /** Without transformations of its own, a load into an ImageView follows the view's scale type. */
    private Transformation<Bitmap> transformationForView() {
        if (options.isTransformationSet() || !(target instanceof j_2)) {
            return null;
        }
        ImageView.ScaleType scaleType = ((j_2<?>) target).getView().getScaleType();
        if (scaleType == null) {
            return null;
        }
        switch (scaleType) {
            case CENTER_CROP:
                return new CenterCrop();
            case CENTER_INSIDE:
                return new CenterInside();
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
                return new FitCenter();
            default:
                return null;
        }
    }

    /** Null for models that cannot be told apart by value (bitmaps, drawables, byte arrays). */
    private String buildCacheKey() {
        if (!(model instanceof String || model instanceof Uri || model instanceof File
                || model instanceof Integer || model instanceof URL)) {
            return null;
        }
        return model.getClass().getName() + ":" + model + "|" + transcodeClass.getName() + "|" + width + "x"
                + height + "|" + options.cacheKeyPart() + "|" + viewTransformation;
    }

    /** Makes the resource handed to the target from what was decoded or cached. */
    @SuppressWarnings("unchecked")
    private R toResult(Object decoded) {
        Object result = null;
        if (transcodeClass == Bitmap.class) {
            if (decoded instanceof Bitmap) {
                result = decoded;
            } else if (decoded instanceof c_2) {
                result = ((c_2) decoded).getFirstFrame();
            } else if (decoded instanceof Drawable) {
                result = render((Drawable) decoded, width, height);
            }
        } else if (transcodeClass == File.class) {
            result = decoded instanceof File ? decoded : null;
        } else if (c_2.class.isAssignableFrom(transcodeClass)) {
            if (decoded instanceof c_2) {
                c_2 gif = (c_2) decoded;
                result = new GifDrawable(gif.getBuffer(), gif.getFirstFrame());
            }
        } else if (transcodeClass == Drawable.class || transcodeClass == Object.class) {
            if (decoded instanceof Bitmap) {
                result = new BitmapDrawable(context.getResources(), (Bitmap) decoded);
            } else if (decoded instanceof c_2) {
                c_2 gif = (c_2) decoded;
                result = new GifDrawable(gif.getBuffer(), gif.getFirstFrame());
            } else if (decoded instanceof Drawable) {
                Drawable d = (Drawable) decoded;
                Drawable.ConstantState state = d.getConstantState();
                result = state != null ? state.newDrawable(context.getResources()) : d;
            }
        } else if (transcodeClass.isInstance(decoded)) {
            result = decoded;
        }
        return (R) result;
    }

    // ---- background thread -----------------------------------------------------------------

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        Object decoded;
        Throwable error = null;
        try {
            decoded = load();
        } catch (Throwable t) {
            decoded = null;
            error = t;
        }
        final Object result = decoded;
        final Throwable failure = error != null ? error
                : decoded == null ? new IOException("Nothing could be decoded from " + model) : null;
        glide.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    fail(failure);
                } else {
                    delivered(result);
                }
            }
        });
    }

    @Override
    public int compareTo(SingleRequest<?> other) {
        int byPriority = Integer.compare(options.getPriorityOrdinal(), other.options.getPriorityOrdinal());
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }

    private Object load() throws IOException {
        if (transcodeClass == File.class) {
            return loadFile();
        }
        if (model instanceof Bitmap) {
            return transform((Bitmap) model);
        }
        if (model instanceof Drawable) {
            return fromDrawable((Drawable) model);
        }
        if (model instanceof Integer) {
            int id = (Integer) model;
            byte[] data = null;
            try (InputStream in = context.getResources().openRawResource(id)) {
                data = readAll(in);
            } catch (IOException | RuntimeException e) {
                data = null;
            }
            Object decoded = data != null ? decode(data) : null;
            if (decoded != null) {
                return decoded;
            }
            Resources.Theme theme = options.getTheme() != null ? options.getTheme() : context.getTheme();
            Drawable drawable = context.getResources().getDrawable(id, theme);
            return fromDrawable(drawable);
        }
        return decode(readModel());
    }

    /** The model's encoded bytes. */
    private byte[] readModel() throws IOException {
        if (model instanceof byte[]) {
            return (byte[]) model;
        }
        if (model instanceof File) {
            return readFile((File) model);
        }
        if (model instanceof URL) {
            return fetch(model.toString());
        }
        if (model instanceof Uri) {
            return readUri((Uri) model);
        }
        if (model instanceof String) {
            String s = (String) model;
            if (s.isEmpty()) {
                throw new IOException("Empty model");
            }
            String lower = s.toLowerCase(java.util.Locale.ROOT);
            if (lower.startsWith("http://") || lower.startsWith("https://")) {
                return fetch(s);
            }
            if (s.startsWith("/")) {
                return readFile(new File(s));
            }
            return readUri(Uri.parse(s));
        }
        throw new IOException("Unsupported model " + model.getClass().getName());
    }

    private byte[] readUri(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return readFile(new File(uri.toString()));
        }
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return fetch(uri.toString());
        }
        if (scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
            return readFile(new File(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No data for " + uri);
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private byte[] fetch(String url) throws IOException {
        OkHttpClient client = glide.httpClient();
        int timeout = options.getTimeout();
        if (timeout > 0) {
            client = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        }
        Request request = new Request.Builder().url(standin.Loopback.url(url)).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("No body for " + url);
            }
            return body.bytes();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isGif(byte[] data) {
        return data.length >= 6 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8';
    }

    /** A GIF stays animated unless a Bitmap is asked for; anything else becomes a Bitmap. */
    private Object decode(byte[] data) {
        // A GIF is kept as its raw bytes plus first frame, and no transformation is ever applied
        // to it. Glide applies bitmap transformations to every GIF frame.
        if (isGif(data) && transcodeClass != Bitmap.class) {
            Bitmap first = BitmapFactory.decodeByteArray(data, 0, data.length);
            return new c_2(data, first);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        decode.inPreferredConfig = options.getDecodeFormat() == b_2.PREFER_RGB_565
                ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        return bitmap == null ? null : transform(bitmap);
    }

    private int sampleSize(int srcWidth, int srcHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || width <= 0 || height <= 0) {
            return 1;
        }
        // AT_LEAST is the fallback here, while Glide 4's default DownsampleStrategy is
        // CENTER_OUTSIDE.
        n_2 strategy = options.getDownsampleStrategy() != null ? options.getDownsampleStrategy() : DownsampleStrategy.AT_LEAST;
        float factor = strategy.a(srcWidth, srcHeight, width, height);
        int sample = 1;
        // Only power-of-two sampling is done, so the bitmap can come out up to just under twice
        // the wanted scale. For example, a factor of 0.3 gives 1/0.3 ≈ 3.33, so sample stops at 2
        // and the image is decoded at half size rather than 0.3. Glide's Downsampler additionally
        // scales by a density ratio to get close to the exact size.
        while (factor > 0 && sample * 2 <= 1f / factor) {
            sample *= 2;
        }
        return sample;
    }

    private Object fromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return transform(((BitmapDrawable) drawable).getBitmap());
        }
        if (transcodeClass != Bitmap.class && options.getTransformations().isEmpty() && viewTransformation == null) {
            return drawable;
        }
        return transform(render(drawable, width, height));
    }

    private static Bitmap render(Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width > 0 ? width : 1;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height > 0 ? height : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private Bitmap transform(Bitmap bitmap) {
        List<Transformation<Bitmap>> transformations = new ArrayList<>(options.getTransformations());
        if (viewTransformation != null) {
            transformations.add(viewTransformation);
        }
        Bitmap result = bitmap;
        for (Transformation<Bitmap> transformation : transformations) {
            int outWidth = width > 0 ? width : result.getWidth();
            int outHeight = height > 0 ? height : result.getHeight();
            result = transformation.transform(context, result, outWidth, outHeight);
        }
        return result;
    }

    /** The model saved as a file: files are used as they are, anything else is written to the cache. */
    private File loadFile() throws IOException {
        if (model instanceof File) {
            return (File) model;
        }
        if (model instanceof String && ((String) model).startsWith("/")) {
            return new File((String) model);
        }
        byte[] data;
        if (model instanceof Integer) {
            try (InputStream in = context.getResources().openRawResource((Integer) model)) {
                data = readAll(in);
            }
        } else {
            data = readModel();
        }
        // The real downloadOnly/asFile hands back the file from Glide's disk cache. Here the bytes
        // are read again and written to a file named from the model's hashCode and data length on
        // every load.
        File dir = Glide.b(context);
        if (dir == null) {
            throw new IOException("No cache folder");
        }
        File file = new File(dir, Integer.toHexString(String.valueOf(model).hashCode()) + "-" + data.length);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }
}
