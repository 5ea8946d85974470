/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide.load.d.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * GifDrawable (renamed c_2): plays an animated GIF. The frames come from android.graphics.Movie;
 * where Movie cannot read the data, the first frame is shown still.
 */
public class c_2 extends Drawable implements Animatable, Runnable {
    /**
     * Frames are redrawn every 16 ms whatever each frame's own delay, and playback loops forever.
     * Glide's GifDrawable follows the file's frame delays and loop count.
     */
    private static final long FRAME_DELAY_MS = 16;

    private final byte[] data;
    private final Bitmap firstFrame;
    private final Movie movie;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private boolean running;
    private long startTime;

    public c_2(byte[] data, Bitmap firstFrame) {
        this.data = data;
        this.firstFrame = firstFrame;
        Movie m = null;
        try {
            m = Movie.decodeByteArray(data, 0, data.length);
            if (m != null && (m.width() <= 0 || m.height() <= 0)) {
                m = null;
            }
        } catch (Throwable ignored) {
            // No Movie support here: the first frame is drawn still.
        }
        this.movie = m;
    }

    /** The GIF's bytes, so a cached GIF can be shown again by a new drawable. */
    public byte[] getBuffer() {
        return data;
    }

    /** The first frame, decoded once. */
    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (movie != null && bounds.width() > 0 && bounds.height() > 0) {
            int duration = movie.duration();
            long elapsed = SystemClock.uptimeMillis() - startTime;
            movie.setTime(duration > 0 ? (int) (elapsed % duration) : 0);
            int save = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale((float) bounds.width() / movie.width(), (float) bounds.height() / movie.height());
            movie.draw(canvas, 0, 0, paint);
            canvas.restoreToCount(save);
        } else if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, bounds, paint);
        }
        if (running && movie != null) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY_MS);
        }
    }

    @Override
    public void run() {
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // This reports TRANSLUCENT, whereas Glide's GifDrawable reports TRANSPARENT.
        return PixelFormat.TRANSLUCENT;
    }
}
