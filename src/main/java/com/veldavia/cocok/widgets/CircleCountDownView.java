/*
 * Text view that draws a ring over its text, with a ValueAnimator running from 0 to 1 over the
 * countdown duration and a CountDownTimer created alongside it. The timer can only be built once
 * both the duration and the interval are positive, so setCountDownDuration and
 * setCountDownInterval each try to create it. If start runs before that, pendingStart defers the
 * timer's start until it is created. The view measures itself as a square sized for its text plus
 * padding.
 */
package com.veldavia.cocok.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.veldavia.cocok.utils.LogUtils;

public class CircleCountDownView extends AppCompatTextView {
    private static final String TAG = "CircleCountDownView";

    /**
     * Total milliseconds given to both the timer and the animator; setCountDownDuration stores the
     * requested value plus 1000.
     */
    private long millisInFuture;

    private long countDownInterval;

    /**
     * 正在倒计时的计时器
     */
    private CountDownTimer countDownTimer;

    /**
     * Set when start runs before a timer exists; createCountDownTimer clears it and starts the new
     * timer.
     */
    boolean pendingStart;

    private ValueAnimator progressAnimator;

    private int ringColor;

    private int ringWidth;

    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used only to measure the text in onMeasure, after it is given the view's text size.
     */
    private Paint textPaint = new TextPaint();

    private RectF ringBounds = new RectF();

    /**
     * Blue stroke until setRingColor replaces the color.
     */
    private void initPaint() {
        ringPaint.setColor(Color.BLUE);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * At 0 the arc is a full circle and at 1 nothing is drawn; 0.25 gives a 270-degree sweep.
     */
    float progress;

    public CircleCountDownView(Context context) {
        this(context, null);
    }

    public CircleCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -90 degrees starts the arc at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(ringBounds, -90, (1 - progress) * 360, false, ringPaint);
    }

    /**
     * A dimension that is not exact falls back to text size plus padding, and the larger side is
     * then used for both. Example: exact width 100 and wrap height measuring 40 give 100 by 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        String text = this.getText().toString();
        int textWidth = 0;
        int textHeight = 0;
        textPaint.setTextSize(this.getTextSize());
        if (widthMode != MeasureSpec.EXACTLY) {
            textWidth = measureTextWidth(text);
            widthSize = textWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            textHeight = measureTextHeight(text);
            heightSize = textHeight + getCompoundPaddingTop() + getCompoundPaddingBottom();
        }
        int size = Math.max(widthSize, heightSize);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.log(TAG, "w : " + w + ", h : " + h);
        // Inset by half the stroke so the stroke stays inside the view: size 100 with width 8
        // gives bounds from 4 to 96.
        int pad = ringWidth / 2;
        ringBounds.top = ringBounds.left = pad;
        ringBounds.right = w - pad;
        ringBounds.bottom = h - pad;
    }

    /**
     * Measures only the first character (0 to 1), so "12" is measured as "1".
     */
    private int measureTextHeight(String text) {
        if (!TextUtils.isEmpty(text) && textPaint != null) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, 1, bounds);
            return bounds.height();
        } else {
            return 0;
        }
    }

    private int measureTextWidth(String text) {
        if (!TextUtils.isEmpty(text) && textPaint != null) {
            return (int) textPaint.measureText(text);
        } else {
            return 0;
        }
    }

    /**
     * Each call with both values positive builds a new timer and replaces the reference.
     */
    private void createCountDownTimer() {
        if (millisInFuture > 0 && countDownInterval > 0) {
            countDownTimer = new CountDownTickTimer(this, millisInFuture, countDownInterval);
            if (pendingStart) {
                pendingStart = false;
                countDownTimer.start();
            }
        }
    }


    /**
     * Builds a new animator on every call, with duration millisInFuture, so a duration that has
     * not been set yet makes it run for 0 ms.
     */
    public void start() {
        // 圆环进度动画
        progressAnimator = ObjectAnimator.ofFloat(0f, 1.0f);
        progressAnimator.setDuration(millisInFuture);
        progressAnimator.addUpdateListener(new CountDownAnimatorListener(this));
        progressAnimator.start();
        if (countDownTimer != null) {
            countDownTimer.start();
        } else {
            pendingStart = true;
        }
    }
    /**
     * 设置倒计时间隔
     * @param interval 倒计时间隔（毫秒）
     */
    public CircleCountDownView setCountDownInterval(long interval) {
        this.countDownInterval = interval;
        createCountDownTimer();
        return this;
    }
    public CircleCountDownView setRingColor(int color) {
        this.ringColor = color;
        if (ringPaint != null) {
            ringPaint.setColor(color);
        }
        return this;
    }
    /**
     * 设置倒计时总时长，实际时长会多加1秒
     * @param countDownDuration 倒计时时长（毫秒）
     */
    public CircleCountDownView setCountDownDuration(long countDownDuration) {
        // Example: 5000 is stored as 6000.
        this.millisInFuture = countDownDuration + 1000L;
        createCountDownTimer();
        return this;
    }


    /**
     * Either object may still be null if start or the setters never ran, so each is checked.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    public interface OnCountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    OnCountDownListener countDownListener;

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.countDownListener = onCountDownListener;
    }


    /**
     * onSizeChanged uses this width to inset the ring, so set it before layout.
     */
    public CircleCountDownView setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        if (ringPaint != null) {
            ringPaint.setStrokeWidth(ringWidth);
        }
        return this;
    }
}
