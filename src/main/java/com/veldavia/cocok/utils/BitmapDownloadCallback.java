/*
 * Fetches an image without displaying it. parseResponse decodes the body, hands the bitmap and URL
 * to BitmapLoader.access$7000, recycles it and logs the URL. It always returns null, and onStart,
 * onFailure and onSuccess do nothing.
 */
package com.veldavia.cocok.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import com.veldavia.cocok.net.callback.ResultCallback;

import okhttp3.Call;
import okhttp3.Response;

class BitmapDownloadCallback implements ResultCallback<Bitmap> {
    final BitmapLoader outer;
    final String url;

    BitmapDownloadCallback(BitmapLoader bitmapLoader, String s) {
        this.outer = bitmapLoader;
        this.url = s;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onSuccess(Bitmap response) {

    }

    @Override
    public Bitmap parseResponse(Call call, Response response) {
        Bitmap bitmap;
        try {
            byte [] responseByte = response.body().bytes();
            if (responseByte != null && responseByte.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(responseByte,0, responseByte.length);
                BitmapLoader.access$7000(outer, bitmap, url);
                if (bitmap != null) {
                    // Recycled after access$7000 returns, since this callback keeps no reference
                    // to it.
                    bitmap.recycle();
                }
                LogUtils.log(BitmapLoader.TAG, "下载图片成功 : " + url);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
