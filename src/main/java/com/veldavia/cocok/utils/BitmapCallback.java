/*
 * Decodes a downloaded image for one ImageView, caches the result and shows it. parseResponse
 * reads the body bytes and passes a full decode with the URL to BitmapLoader.access$7000. It then
 * builds the bitmap to display with access$7100 and stores it in BitmapLoader.memoryCache under
 * the URL. The bitmap given at construction is the fallback used on failure, an empty body or an
 * IOException.
 */
package com.veldavia.cocok.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import com.veldavia.cocok.net.callback.ResultCallback;

import okhttp3.Call;
import okhttp3.Response;

class BitmapCallback implements ResultCallback<Bitmap> {
    final BitmapLoader outer;
    final Bitmap bitmap;
    final ImageView imageView;
    final String url;

    BitmapCallback(BitmapLoader bitmapLoader, Bitmap bitmap, ImageView imageView, String s) {
        this.outer = bitmapLoader;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.url = s;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On network failure the fallback bitmap, when present, is shown and the load listener is
        // notified just as on success.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (outer.loadListener != null) {
                outer.loadListener.onLoaded();
            }
        }
    }

    @Override
    public void onSuccess(Bitmap response) {
        if (response != null) {
            imageView.setImageBitmap(response);
            if (outer.loadListener != null) {
                outer.loadListener.onLoaded();
            }
        }
    }

    @Override
    public Bitmap parseResponse(Call call, Response response) {
        // Starts as the fallback so an empty body or a read error returns the bitmap supplied by
        // the caller.
        Bitmap resultBitmap = bitmap;
        Bitmap bitmapResource;
        try {
            byte [] responseByte = response.body().bytes();
            if (responseByte != null && responseByte.length > 0) {
                bitmapResource = BitmapFactory.decodeByteArray(responseByte,0, responseByte.length);
                BitmapLoader.access$7000(outer, bitmapResource, url);
                if (bitmapResource != null) {
                    // The full-size decode is recycled once access$7000 returns; the displayed
                    // bitmap is produced separately from the raw bytes.
                    bitmapResource.recycle();
                }
                resultBitmap = BitmapLoader.access$7100(outer, responseByte, imageView);
                if (resultBitmap != null) {
                    // Only non-null results are cached, keyed by the request URL.
                    BitmapLoader.memoryCache.put(url, resultBitmap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }
}
