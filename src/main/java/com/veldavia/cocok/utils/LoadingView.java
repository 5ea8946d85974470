/*
 * Shows a spinner of ten rounded white bars with fading opacity, animated by reposting its own
 * invalidate every 100 ms. show starts the redraw chain and hide ends it through the running flag,
 * which onDraw checks before posting the next frame; step advances the starting angle by 36
 * degrees each frame.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private Paint paint;

    private int size = 90;

    private RectF rect;

    private int step = 0;

    private boolean running = false;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LoadingView(Context context) {
        super(context);

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));

        // A 10 by 30 bar centered on x = 90 and spanning y 30 to 60, just above the rotation
        // center (90, 90).
        rect = new RectF(size - 5, 30, size + 5, 60);
    }

    public void show() {
        // Keeps repeated show calls from starting a second concurrent redraw chain.
        if (!running) {
            running = true;
            postInvalidateDelayed(100);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        running = false;
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.rotate(36 * step, size, size);
        int alpha;

        for (int i = 0; i < 10; i ++) {
            // Alpha falls from 255 to 75 across the ten bars.
            alpha = 255 - 20 * i;
            paint.setAlpha(alpha);
            canvas.drawRoundRect(rect, 10, 10, paint);
            canvas.rotate(36, size, size);
        }
        step ++;
        // Wraps after ten frames, so one full turn takes about one second.
        if (step > 9) {
            step = 0;
        }
        if (running) {
            postInvalidateDelayed(100);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Always 180 by 180, ignoring the parent's measure specs.
        setMeasuredDimension(size * 2, size * 2);
    }
}
