/*
 * Draws a looping arc that grows and then shrinks while it rotates, on top of whatever the base
 * ProgressBar draws. Each onDraw draws the arc with the current angles, advances them and posts
 * spinnerRunnable to run again 100 ms later. The arc bounds come from onSizeChanged, and the
 * colour and stroke width come from styled attributes, with chainable setters that update the
 * shared Paint.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.veldavia.cocok.R;

/**
 * 自定义的MD风格的ProgressBar
 *
 */
public class MDProgressBar extends ProgressBar {

    private static final String TAG = "MaterialProgressbar";
    private int color;
    private float strokeWidth;
    //初始画笔
    private Paint paint;
    /**
     * Moves between 30 and 330 degrees in steps of 20, so each phase lasts 15 frames.
     */
    private float sweepAngle = 30;
    private float startAngle;
    private RectF arcBounds;
    private Runnable spinnerRunnable = new ProgressRedrawRunnable(this);
    /**
     * True while the arc is shrinking.
     */
    private boolean reversing;
    private Context context;

    public MDProgressBar(Context context) {
        this(context, null);
    }

    public MDProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint(attrs);
    }

    private void initPaint(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MDProgressBar);
        // Index 0 is the colour, defaulting to colorPrimary, and index 1 is the stroke width,
        // defaulting to 5 px.
        color = a.getColor(0, context.getResources().getColor(R.color.colorPrimary));
        strokeWidth = a.getDimension(1, 5);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // arcBounds is null until onSizeChanged has run.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        if (!reversing) {
            // While growing, the leading edge advances 30 degrees per frame and the trailing edge
            // 10; exact equality works because every step is a whole number.
            sweepAngle = sweepAngle + 20;
            startAngle = startAngle + 10;
            if(sweepAngle == 330){
                reversing = true;
            }
        } else {
            // While shrinking, the trailing edge advances 30 degrees and the leading edge 10, so
            // the arc keeps turning the same way.
            startAngle = startAngle + 30;;
            sweepAngle = sweepAngle - 20;
            if(sweepAngle == 30){
                reversing = false;
            }
        }
        // Each draw schedules the next one, giving roughly 10 frames per second.
        postDelayed(spinnerRunnable, 100);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke because the stroke is centred on the path, e.g. a 100 px view
        // with a 10 px stroke and no padding spans 5 to 95.
        float left = getPaddingLeft() + strokeWidth / 2;
        float top = getPaddingTop() + strokeWidth / 2;
        float right = w - getPaddingRight() - strokeWidth / 2;
        float bottom = h - getPaddingBottom() - strokeWidth / 2;

        arcBounds = new RectF(left, top, right, bottom);
    }

    /**
     * Returns this for chaining, and the new colour shows on the next frame.
     */
    public MDProgressBar setColor(int color) {
        this.color = color;
        paint.setColor(this.color);
        return this;
    }

    public MDProgressBar setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(this.strokeWidth);
        return this;

    }
}
