/*
 * Static helpers that start Glide requests through GlideHelper.getRequestManager for URLs,
 * drawable resources or matching arrays of both, loading them into ImageViews. loadAdjustSize
 * first resizes the view to match the image and only then loads it.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.veldavia.cocok.application.GlideHelper;

public class ImageLoadUtils
{
    public static void load(Context context, String imgUrl, ImageView target) {
        GlideHelper.getRequestManager(context)
                .load(imgUrl)
                .a(target);
    }

    /**
     * The image is fetched twice: ImageViewSizeTarget receives the first result, resizes the view,
     * then calls load with the same URL to display it.
     */
    public static void loadAdjustSize(Context context, String imgUrl, ImageView target) {
        GlideHelper.getRequestManager(context)
                .a()
                .load(imgUrl)
                .b(new ImageViewSizeTarget(target, context, imgUrl));
    }

    public static void load(Context context, @DrawableRes Integer imageRes, ImageView target) {
        GlideHelper.getRequestManager(context)
                .a(imageRes)
                .a(target);
    }

    /**
     * Overloads without a Context use UserSessionManager.context.
     */
    public static void load(String imgUrl, ImageView target) {
        GlideHelper.getRequestManager(UserSessionManager.context)
                .load(imgUrl)
                .a(target);
    }

    /**
     * The placeholder resource is passed to e before the target is attached.
     */
    public static void load(String imgUrl, @DrawableRes Integer placeholder, ImageView target)
    {
        GlideHelper.getRequestManager(UserSessionManager.context)
                .load(imgUrl)
                .e(placeholder)
                .a(target);
    }

    public static void load(@DrawableRes Integer imageRes, ImageView target) {
        GlideHelper.getRequestManager(UserSessionManager.context)
                .a(imageRes)
                .a(target);
    }

    public static void load(String[] imgUrls, ImageView[] targets) {
        // Mismatched lengths load nothing; three URLs with two views returns at once instead of
        // loading a partial set.
        if (imgUrls.length != targets.length) return;
        for (int i = 0; i < imgUrls.length; i++) {
            GlideHelper.getRequestManager(UserSessionManager.context)
                    .load(imgUrls[i])
                    .a(targets[i]);
        }
    }

    public static void load(@DrawableRes Integer[] imgRes, ImageView[] targets) {
        if (imgRes.length != targets.length) return;
        for (int i = 0; i < imgRes.length; i++) {
            GlideHelper.getRequestManager(UserSessionManager.context)
                    .a(imgRes[i])
                    .a(targets[i]);
        }
    }

    /**
     * dp is passed unchanged to the constructor of z, with no conversion to pixels here.
     */
    public static void load(String imgUrl, int dp, ImageView target) {
        GlideHelper.getRequestManager(UserSessionManager.context)
                .load(imgUrl)
                .b(new com.bumptech.glide.load.d.a.z(dp))
                .a(target);
    }

}
