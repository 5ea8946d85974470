/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** The bitmap drawing behind the transformations. Sizes are in pixels and always positive. */
public final class TransformationUtils {
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

    private TransformationUtils() {
    }

    private static Bitmap.Config configOf(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /** Scales so the bitmap covers width x height, then crops the middle. */
    public static Bitmap centerCrop(Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale;
        float dx = 0;
        float dy = 0;
        if (in.getWidth() * height > width * in.getHeight()) {
            scale = (float) height / in.getHeight();
            dx = (width - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / in.getWidth();
            dy = (height - in.getHeight() * scale) * 0.5f;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        // A new bitmap on every call, unlike Glide, which takes its output bitmap from its
        // BitmapPool.
        Bitmap out = Bitmap.createBitmap(width, height, configOf(in));
        out.setHasAlpha(in.hasAlpha());
        new Canvas(out).drawBitmap(in, m, new Paint(PAINT_FLAGS));
        return out;
    }

    /** Scales, up or down, so the whole bitmap fits inside width x height. */
    public static Bitmap fitCenter(Bitmap in, int width, int height) {
        float scale = Math.min((float) width / in.getWidth(), (float) height / in.getHeight());
        int w = Math.max(1, Math.round(in.getWidth() * scale));
        int h = Math.max(1, Math.round(in.getHeight() * scale));
        if (w == in.getWidth() && h == in.getHeight()) {
            return in;
        }
        // Uses Android's own scaling, unlike Glide's fitCenter, which draws through a matrix into
        // a bitmap taken from its pool.
        return Bitmap.createScaledBitmap(in, w, h, true);
    }

    /** Like fitCenter, but only ever scales down. */
    public static Bitmap centerInside(Bitmap in, int width, int height) {
        if (in.getWidth() <= width && in.getHeight() <= height) {
            return in;
        }
        return fitCenter(in, width, height);
    }

    /**
     * Crops the middle of the bitmap to a circle whose diameter is the smaller of width and height;
     * the result is a square bitmap, transparent outside the circle.
     */
    public static Bitmap circleCrop(Bitmap in, int width, int height) {
        int size = Math.min(width, height);
        float scale = Math.max((float) size / in.getWidth(), (float) size / in.getHeight());
        float scaledW = scale * in.getWidth();
        float scaledH = scale * in.getHeight();
        float left = (size - scaledW) / 2f;
        float top = (size - scaledH) / 2f;
        RectF dest = new RectF(left, top, left + scaledW, top + scaledH);

        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Canvas canvas = new Canvas(out);
        Paint circle = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle);
        Paint image = new Paint(PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
        image.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(in, null, dest, image);
        canvas.setBitmap(null);
        return out;
    }

    /** Keeps the size and makes the four corners round with the given radius. */
    public static Bitmap roundedCorners(Bitmap in, int radius) {
        // The radius is not checked here, unlike Glide, which throws IllegalArgumentException for
        // a radius of zero or less.
        Bitmap out = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(in, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, out.getWidth(), out.getHeight());
        Canvas canvas = new Canvas(out);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.setBitmap(null);
        return out;
    }
}
