/*
 * Draws a spinner of twelve round-capped radial strokes whose opacities step around the circle,
 * redrawn as an animation advances. initAttributes reads color, line length and width from XML and
 * builds the single paint; onMeasure fixes the center; onDraw uses frame to pick which stroke is
 * faintest. The animator is built and started only in onFinishInflate, cancelled on detach and
 * restarted on reattach, so a view constructed purely in code has no animator.
 */
package com.veldavia.cocok.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.veldavia.cocok.R;

public class ChrysanthemumLoadingView extends View {
    /**
     * view的宽
     */
    private int viewWidth;

    /**
     * view的高
     */
    private int viewHeight;

    /**
     * 菊花的中心x
     */
    private int centerX;

    /**
     * 菊花的中心y
     */
    private int centerY;

    private Paint paint;

    /**
     * Fallbacks passed to the TypedArray getters; attributes absent from XML are never visited in
     * the loop and simply keep the field initializers.
     */
    private final int defaultColor = 0xff999999;
    private final int defaultStrokeWidth = 10;
    private final int defaultLineLength = 20;

    /**
     * 线的宽度
     */
    private int strokeWidth = 10;

    /**
     * 线的颜色
     */
    private int color = defaultColor;

    /**
     * 线的长度，不包括stroke append的长度
     */
    private int lineLength = defaultLineLength;

    /**
     * 当前的帧数
     */
    int frame = 1;

    private ValueAnimator valueAnimator;

    public ChrysanthemumLoadingView(Context context) {
        this(context, null);
    }

    public ChrysanthemumLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChrysanthemumLoadingView);
        int indexCount = typedArray.getIndexCount();
        // Only attributes actually set in XML or a style appear among these indices, so unset ones
        // are skipped entirely.
        for (int i = 0; i < indexCount; i++) {
            int itemId = typedArray.getIndex(i);
            switch (itemId) {
                case R.styleable.ChrysanthemumLoadingView_chrysanthemum_color:
                    color = typedArray.getColor(itemId, defaultColor);
                    break;

                case R.styleable.ChrysanthemumLoadingView_chrysanthemum_line_length:
                    lineLength = typedArray.getDimensionPixelSize(itemId, defaultLineLength);
                    break;

                case R.styleable.ChrysanthemumLoadingView_chrysanthemum_line_width:
                    strokeWidth = typedArray.getDimensionPixelSize(itemId, defaultStrokeWidth);
                    break;

                default:
                    break;
            }
        }

        // Returns the TypedArray to the system; it must not be read after this point.
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // ROUND caps extend each stroke by half the stroke width past both ends, so the default
        // width of 10 adds 5px at each end.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Integer halves of the spec sizes, e.g. a 101px width gives centerX 50.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int i = 0;
        // Twelve strokes spaced 30 degrees apart; after the twelfth rotation the canvas has turned
        // a full 360 degrees back to its start.
        while (i < 12) {
            i ++;

            // Integer math as ((i + frame) % 12) * 255 / 12: with frame 1, i = 1 gives 42, i = 10
            // gives 233, i = 11 gives 0 (invisible) and i = 12 gives 21, so opacity rises stroke
            // by stroke clockwise, then drops.
            paint.setAlpha((i + frame) % 12 * 255 / 12);
            // Each stroke points straight up before rotation, running from lineLength to 2 *
            // lineLength above the center.
            canvas.drawLine(centerX, centerY - lineLength, centerX, centerY - 2 * lineLength, paint);
            canvas.rotate(30, centerX, centerY);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Counts from 12 down to 1 each second at a linear rate, restarting forever; the values
        // reach the view only through LoadingAnimatorListener.
        valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new LoadingAnimatorListener(this));
        valueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After cancel in onDetachedFromWindow isStarted is false, so reattaching restarts the
        // loop; the null check covers views never inflated from XML.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops update callbacks while the view is off-window.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
