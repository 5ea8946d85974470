package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text view that shows a list of texts in turn. A text wider than the view first scrolls
 * sideways to its end (then back on the next pass); afterwards the view slides up to the next text.
 * The animator listeners of this package drive the state kept in the package fields below.
 */
public class MarqueeTextView extends AppCompatTextView {

    private static final long SLIDE_MS = 500;
    private static final long PAUSE_MS = 2000;
    private static final float SCROLL_PX_PER_MS = 0.05f;

    private final List<String> texts = new ArrayList<>();

    /** Index of the text shown (not wrapped; read modulo the list size). */
    int currentIndex;
    /** Baseline of the text at rest, and the baseline drawn now. */
    int baseY;
    int textY;
    /** How far the text slides up when it changes. */
    int scrollDistance;
    /** Sideways offset of a wide text, its start value and the direction of the next pass. */
    float scrollOffset;
    float initialScrollOffset;
    boolean isReversed;
    boolean isAnimating;

    private ValueAnimator scrollAnimator;
    private ValueAnimator slideAnimator;
    private final Runnable nextStep = new Runnable() {
        @Override
        public void run() {
            startStep();
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the texts from the first one and starts turning them. */
    public void setTexts(List<String> list) {
        stop();
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        currentIndex = 0;
        scrollOffset = initialScrollOffset = 0;
        isReversed = false;
        textY = baseY;
        invalidate();
        if (!texts.isEmpty()) {
            postDelayed(nextStep, PAUSE_MS);
        }
    }

    /**
     * Stops turning and scrolling. A cancelled animator still calls its end listeners, which post
     * the next step, so the step is removed after the cancels.
     */
    public void stop() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        removeCallbacks(nextStep);
        isAnimating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private String currentText() {
        return texts.isEmpty() ? "" : texts.get(Math.abs(currentIndex) % texts.size());
    }

    private float overflow() {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0f, getPaint().measureText(currentText()) - available);
    }

    /** A wide text scrolls sideways first; otherwise the next text slides in. */
    private void startStep() {
        if (isAnimating || texts.isEmpty()) {
            return;
        }
        float overflow = overflow();
        if (overflow > 0 && !isReversed) {
            isAnimating = true;
            scrollAnimator = ValueAnimator.ofFloat(0f, overflow);
            scrollAnimator.setDuration((long) (overflow / SCROLL_PX_PER_MS));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollOffset = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // The pass ends with the direction flipped and the offset back at its start; then
            // the view slides on to the next text.
            scrollAnimator.addListener(new MarqueeAnimationEndListener(this));
            scrollAnimator.addListener(new MarqueeAnimationEndListener2(this));
            scrollAnimator.start();
        } else {
            isReversed = false;
            slideToNext();
        }
    }

    /** Called when a sideways pass has ended. */
    void onScrollEnd() {
        postDelayed(nextStep, PAUSE_MS / 2);
    }

    private void slideToNext() {
        if (texts.size() < 2) {
            return;
        }
        isAnimating = true;
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(SLIDE_MS);
        slideAnimator.addUpdateListener(new MarqueeOffsetUpdateListener(this));
        slideAnimator.addListener(new MarqueeResetListener(this));
        slideAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                postDelayed(nextStep, PAUSE_MS);
            }
        });
        slideAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Baseline that centres the text vertically; the slide moves it up by the view height.
        baseY = (int) (h / 2f - (metrics.ascent + metrics.descent) / 2f);
        textY = baseY;
        scrollDistance = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float x = getPaddingLeft() - scrollOffset;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawText(currentText(), x, textY, paint);
        // While sliding, the next text comes up from below.
        if (textY != baseY && texts.size() > 1) {
            String next = texts.get(Math.abs(currentIndex + 1) % texts.size());
            canvas.drawText(next, getPaddingLeft(), textY + scrollDistance, paint);
        }
        canvas.restore();
    }
}
