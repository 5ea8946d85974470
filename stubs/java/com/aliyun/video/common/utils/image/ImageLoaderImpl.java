/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.video.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import standin.Loopback;
import standin.sdks.Backend;

/**
 * loadImage(...).listener(...).into(view): shows the placeholder, fetches the image (http(s)
 * through standin.Loopback, or a local path) off the main thread, decodes it and, on the main
 * looper, offers it to the listener and sets it on the view unless the listener took it.
 */
public class ImageLoaderImpl {

    private Context context;
    private String url;
    private ImageLoaderOptions options;
    private ImageLoaderRequestListener<Bitmap> listener;

    public ImageLoaderImpl loadImage(Context context, String url, ImageLoaderOptions options) {
        this.context = context;
        this.url = url;
        this.options = options;
        return this;
    }

    public ImageLoaderImpl listener(ImageLoaderRequestListener<Bitmap> listener) {
        this.listener = listener;
        return this;
    }

    public void into(final ImageView view) {
        if (view == null) {
            return;
        }
        // Only the placeholder of the options is used here: asBitmap and the thumbnail size
        // multiplier have no effect, so no smaller preview is loaded ahead of the full image as
        // the library loader does.
        if (options != null && options.getPlaceholder() != 0) {
            view.setImageResource(options.getPlaceholder());
        }
        final String source = url;
        final ImageLoaderRequestListener<Bitmap> callback = listener;
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String failure = null;
                try {
                    bitmap = decode(source);
                    if (bitmap == null) {
                        failure = "cannot decode " + source;
                    }
                } catch (IOException e) {
                    failure = String.valueOf(e.getMessage());
                }
                final Bitmap result = bitmap;
                final String error = failure;
                Backend.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            if (callback != null) {
                                callback.onLoadFailed(error, true);
                            }
                            return;
                        }
                        if (callback == null || !callback.onResourceReady(result, true)) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String source) throws IOException {
        if (source == null || source.isEmpty()) {
            throw new IOException("empty url");
        }
        if (source.startsWith("/") || source.startsWith("file:")) {
            String path = source.startsWith("file://") ? source.substring(7) : source.startsWith("file:") ? source.substring(5) : source;
            if (!new File(path).isFile()) {
                throw new IOException("no such file: " + path);
            }
            return BitmapFactory.decodeFile(path);
        }
        Request request = new Request.Builder().url(Loopback.url(source)).get().build();
        Response response = Backend.client().newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("GET " + source + ": HTTP " + response.code());
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } finally {
            response.close();
        }
    }
}
