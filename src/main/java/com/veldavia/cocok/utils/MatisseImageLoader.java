/*
 * Implements Matisse's a_2 interface with Glide. Each of the four loading methods starts from
 * f_2.c(context) and the given Uri. They apply a g_2 options object built from the given sizes and
 * load the result into the ImageView. The one-size methods also pass the placeholder to d, while
 * the two-size methods pass l_2.HIGH. a() always returns true.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.f.g_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.l_2;
import com.zhihu.matisse.a.a_2;

/**
 * func: MatisseImageLoader
 */
public class MatisseImageLoader implements a_2 {

    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        f_2.c(context)
                .a()
                .a(uri)
                .a(new g_2()
                        .a(resize,resize)
                        .d(placeholder)
                        .b())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        f_2.c(context)
                .a()
                .a(uri)
                .a(new g_2()
                        .a(resize, resize)
                        .d(placeholder)
                        .b())
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        f_2.c(context)
                .d()
                .a(uri)
                .a(new g_2().a(resizeX,resizeY).a(l_2.HIGH).k())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        f_2.c(context)
                .a(uri)
                .a(new g_2().a(resizeX, resizeY).a(l_2.HIGH).k())
                .a(imageView);
    }

    @Override
    public boolean a() {
        return true;
    }

}
