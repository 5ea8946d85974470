/*
 * display looks in memoryCache by URL first, then in a disk file named from the URL under the
 * cache dir's bitmap folder, and finally goes to the network; preload fills only the disk tier.
 * desiredWidth, desiredHeight, decodeForView and saveToDisk serve the helper callbacks, which
 * size, decode and store downloads through them. memoryCache is shared by every instance.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.net.HttpEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads images into ImageViews with a memory cache, a disk cache and the network, using its
 * helper classes: BitmapLruCache (memory), ImageLoadRunnable (local files), BitmapCallback (a
 * download shown in a view) and BitmapDownloadCallback (a download kept on disk only).
 *
 * <p>The helpers reach back through the static {@code access$NNNN} methods, as they were written
 * against; each forwards to a named method below.
 */
public class BitmapLoader {

    static final String TAG = "BitmapLoader";

    /** Decoded, view-sized bitmaps by URL; sized in KB, an eighth of the heap. */
    static LruCache<String, Bitmap> memoryCache;

    /** Told each time a bitmap has been put into a view. */
    public interface OnLoadListener {
        void onLoaded();
    }

    OnLoadListener loadListener;

    private final File diskDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapLoader(Context context) {
        synchronized (BitmapLoader.class) {
            if (memoryCache == null) {
                // An eighth of the maximum heap in KB: a 256 MB heap gives 268435456 / 1024 / 8 =
                // 32768.
                int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
                // Created once under the class lock and kept for the process. It is given the
                // loader that created it, and later loaders reuse it as is.
                memoryCache = new BitmapLruCache(this, maxKb);
            }
        }
        // Uses the application context's cache dir; the context itself is not stored.
        diskDir = new File(context.getApplicationContext().getCacheDir(), "bitmap");
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Shows the image at url (http(s) or a local path) in imageView: from memory at once, from the
     * disk cache or a local file on the main thread after layout, otherwise from the network.
     */
    public void display(ImageView imageView, String url) {
        // A null view or an empty URL is ignored without notifying the listener.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap cached = memoryCache.get(url);
        // A recycled bitmap cannot be drawn, so it counts as a miss and is loaded again.
        if (cached != null && !cached.isRecycled()) {
            imageView.setImageBitmap(cached);
            if (loadListener != null) {
                loadListener.onLoaded();
            }
            return;
        }
        String path = url;
        // startsWith("http") also matches https; anything else is read as a local file path.
        if (url.startsWith("http")) {
            File diskFile = diskFile(url);
            if (!diskFile.exists()) {
                // Nothing merges requests, so two displays of the same URL before it reaches disk
                // each start a download.
                HttpEngine.send(url, "GET", (JSONObject) null, new BitmapCallback(this, null, imageView, url));
                return;
            }
            path = diskFile.getAbsolutePath();
        }
        // Posting defers the local load to a later main-thread turn instead of running it inside
        // this call.
        mainHandler.post(new ImageLoadRunnable(this, imageView, path));
    }

    /** Downloads url into the disk cache without showing it, so a later display is local. */
    public void preload(String url) {
        // Local paths and URLs already on disk are skipped, so repeat calls cost no request.
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || diskFile(url).exists()) {
            return;
        }
        HttpEngine.send(url, "GET", (JSONObject) null, new BitmapDownloadCallback(this, url));
    }

    /** The width to decode for: the view's width, its layout width, or the screen width. */
    int desiredWidth(ImageView imageView) {
        int width = imageView.getWidth();
        if (width <= 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // A layout width of MATCH_PARENT or WRAP_CONTENT is negative, so it falls through like
            // an unknown width.
            width = params != null ? params.width : 0;
        }
        if (width <= 0) {
            // ImageView reports Integer.MAX_VALUE when no max width is set, and that value is
            // excluded here.
            width = imageView.getMaxWidth() > 0 && imageView.getMaxWidth() < Integer.MAX_VALUE
                    ? imageView.getMaxWidth() : 0;
        }
        // The screen width is the last resort, so a view that has not been measured decodes at
        // screen size.
        return width > 0 ? width : ScreenUtils2.getScreenWidth(imageView.getContext());
    }

    /** The height to decode for, found the same way as the width. */
    int desiredHeight(ImageView imageView) {
        int height = imageView.getHeight();
        if (height <= 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            height = params != null ? params.height : 0;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight() > 0 && imageView.getMaxHeight() < Integer.MAX_VALUE
                    ? imageView.getMaxHeight() : 0;
        }
        return height > 0 ? height : ScreenUtils2.getScreenHeight(imageView.getContext());
    }

    /**
     * Writes a downloaded bitmap to the disk cache as PNG. It runs synchronously because the
     * caller recycles the bitmap right after.
     */
    void saveToDisk(Bitmap bitmap, String url) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // If the folder cannot be created, the bitmap is simply not cached.
        if (!diskDir.exists() && !diskDir.mkdirs()) {
            return;
        }
        File file = diskFile(url);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 100. The file overwrites
            // any earlier one for the same URL.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.error(TAG, "cannot cache " + url + ": " + e.getMessage());
            // Removes a partial file so that it is not later taken for a cached image.
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Decodes downloaded bytes sampled down toward the view's desired size. */
    Bitmap decodeForView(byte[] data, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int reqWidth = desiredWidth(imageView);
        int reqHeight = desiredHeight(imageView);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least the requested size. A 4000×3000
        // image for a 500×400 view: sample 2 gives 2000×1500 and 4 gives 1000×750. Sample 8 would
        // give 500×375, below 400, so 4 is used.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        // Bytes that cannot be decoded leave outWidth at -1, so the sample stays 1 and this call
        // returns null.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private File diskFile(String url) {
        // One file per URL, named by Md5Utils.md5 of it, so display, preload and saveToDisk all
        // find the same file.
        return new File(diskDir, Md5Utils.md5(url));
    }

    static int access$5600(BitmapLoader loader, ImageView imageView) {
        return loader.desiredWidth(imageView);
    }

    static int access$6100(BitmapLoader loader, ImageView imageView) {
        return loader.desiredHeight(imageView);
    }

    static void access$7000(BitmapLoader loader, Bitmap bitmap, String url) {
        loader.saveToDisk(bitmap, url);
    }

    static Bitmap access$7100(BitmapLoader loader, byte[] data, ImageView imageView) {
        return loader.decodeForView(data, imageView);
    }
}
