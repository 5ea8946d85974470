/*
 * Receives the outcome of a bitmap load and passes it, with the held OSS client, to the publish
 * activity's cover upload. On success it passes the bitmap's pixel width and height; when loading
 * fails it passes 0 and 0.
 */
package com.veldavia.cocok.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSSClient;

class VideoPublishCoverTarget extends com.bumptech.glide.f.a.o_2<Bitmap> {
    final VideoPublishActivity activity;
    final OSSClient ossClient;

    VideoPublishCoverTarget(VideoPublishActivity activity, OSSClient ossClient) {
        this.activity = activity;
        this.ossClient = ossClient;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.f.b.f_2<? super Bitmap> transition) {
        // 这里是Glide成功获取到图片后的回调
        int width = resource.getWidth();
        int height = resource.getHeight();
        // Only the dimensions leave this method; the bitmap itself is not passed on.
        activity.uploadCoverImage(ossClient, width, height);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) { // 图片加载失败
        super.onLoadFailed(errorDrawable);
        activity.uploadCoverImage(ossClient, 0, 0);
    }
}
