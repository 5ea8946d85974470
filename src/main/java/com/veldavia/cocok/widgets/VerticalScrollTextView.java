/*
 * Cycles a TextSwitcher through a list of HTML strings, one line at a time. setTexts copies the
 * list and calls startScroll, which queues MSG_SCROLL on a ScrollHandler. Each MSG_SCROLL shows
 * nextText through the switcher's in and out animations and queues itself again after interval,
 * until the MSG_STOP from stopScroll removes the pending one. In NOTICE mode a separate
 * MSG_ANIMATE loop replays a slide animation on the current child every displayDuration.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.HtmlUtils;
import com.veldavia.cocok.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final String TAG = VerticalScrollTextView.class.getSimpleName();
    /**
     * Holds its own copy of the strings; setTexts replaces its contents rather than keeping the
     * caller's list.
     */
    private List<String> texts = new ArrayList<>();
    private int textSize;
    private int textColor;
    /**
     * The delay between NOTICE slides and the length of each slide, both in milliseconds.
     */
    private long displayDuration = 3000L;
    private long messageAnimDuration = 3000L;
    private DisplayMode displayMode = DisplayMode.MSG;
    private TextPaint textPaint = new TextPaint();
    private Context context;

    private int currentIndex;
    /**
     * The delay between text changes in ms; it is read again on every tick, so a change applies
     * from the next tick.
     */
    private long interval;

    private long slideDuration = 500;

    private Handler handler;
    private static final int MSG_SCROLL = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_ANIMATE = 3;
    private static final int MSG_EXTRA = 4;


    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    private Spanned nextText() {
        // Advances and wraps: with 3 texts, index 2 becomes 3 % 3 = 0, and an empty list yields
        // empty text at index 0.
        setCurrentIndex(getCurrentIndex() + 1);
        return ListUtils.isEmpty(texts) || currentIndex >= texts.size() ? HtmlUtils.fromHtml("") : HtmlUtils.fromHtml(texts.get(currentIndex));
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The switcher calls this during setFactory, once for each of its two children, so it uses the
     * text size and color read just before.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textPaint.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.addTextChangedListener(new ScrollTextWatcher(this));
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Keeps the index inside the list, so 5 with 3 texts gives 2; Java's % keeps the sign, so a
     * negative index stays negative.
     */
    public void setCurrentIndex(int index) {
        if (ListUtils.isEmpty(texts)) {
            this.currentIndex = 0;
        } else {
            this.currentIndex = index % texts.size();
        }
    }

    /**
     * UP brings the new text in from one parent height below and moves the old text out upward,
     * DOWN mirrors this, and null gives no vertical movement; the animations apply to later text
     * changes.
     */
    public void setOrientation(Direction direction) {
        Animation in = createEnterAnimation(direction);
        Animation out = createExitAnimation(direction);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Slides the view in from one width to the right while holding it one own height below its
     * place, over messageAnimDuration; fillAfter keeps it at the end position.
     */
    private Animation createSlideOutAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(messageAnimDuration);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private Animation createEnterAnimation(Direction direction) {
        float fromYValue = 0.0f;
        if (direction == Direction.DOWN) {
            fromYValue = -1.00f;
        } else if (direction == Direction.UP) {
            fromYValue = 1.00f;
        }

        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromYValue,
                Animation.RELATIVE_TO_PARENT, 0.0f);

        translateAnimation.setDuration(slideDuration);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private Animation createExitAnimation(Direction direction) {
        float toYValue = 0.0f;
        if (direction == Direction.DOWN) {
            toYValue = 1.00f;
        } else if (direction == Direction.UP) {
            toYValue = -1.00f;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, toYValue);

        translateAnimation.setDuration(slideDuration);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * MSG_STOP is handled in queue order and removes only pending MSG_SCROLL messages, so a NOTICE
     * MSG_ANIMATE loop keeps running; with no handler, nothing has been scheduled yet.
     */
    public void stopScroll() {
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(MSG_STOP);
    }

    public VerticalScrollTextView setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * NOTICE stops scrolling and starts the slide loop after displayDuration, removing any pending
     * MSG_ANIMATE first so only one loop is queued; MSG only records the mode.
     */
    public VerticalScrollTextView setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        if(displayMode == DisplayMode.NOTICE) {
            stopScroll();
            if (handler == null) {
                handler = new ScrollHandler(this);
            }
            handler.removeMessages(MSG_ANIMATE);
            handler.sendEmptyMessageDelayed(MSG_ANIMATE, displayDuration);
        }
        return this;
    }

    public VerticalScrollTextView setSlideDuration(long duration) {
        this.slideDuration = duration;
        return this;
    }

    private void readAttributes(AttributeSet attrs) {
        // Values are read by position in the VerticalScrollTextView styleable array; the defaults
        // are 24 px text, black, a 2000 ms interval and a 500 ms slide.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollTextView);
        textSize = (int) typedArray.getDimension(3, 24);
        textColor = typedArray.getColor(2, Color.BLACK);
        interval = typedArray.getInt(0, 2000);
        slideDuration = typedArray.getInt(1, 500);
        typedArray.recycle();
        // Must stay after the reads, because setFactory calls makeView right away and the two
        // children keep the size and color they were built with.
        setFactory(this);
    }

    public void startScroll() {
        // An empty or unset list schedules nothing.
        if (!ListUtils.isEmpty(texts)) {
            if (handler == null) {
                handler = new ScrollHandler(this);
            }
            // Removing pending SCROLL and STOP messages first keeps a single scroll loop, and
            // stops an earlier queued stop from cancelling the new loop.
            handler.removeMessages(MSG_SCROLL);
            handler.removeMessages(MSG_STOP);
            handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
        }
    }

    private int measureTextWidth(String text) {
        if (!TextUtils.isEmpty(text) && textPaint != null) {
            return (int) textPaint.measureText(text);
        }
        return 0;
    }

    public enum DisplayMode {
        MSG, NOTICE
    }

    public enum Direction {
        UP, DOWN
    }

    public VerticalScrollTextView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public VerticalScrollTextView setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public VerticalScrollTextView setTexts(List<String> texts) {
        // Pending ticks are dropped before the list changes; a null list resets the index and
        // stops scrolling but keeps the old texts.
        if (handler != null) {
            handler.removeMessages(MSG_SCROLL);
        }
        setCurrentIndex(0);
        if (texts != null) {
            this.texts.clear();
            this.texts.addAll(texts);
            // With several texts the first one shows at once and the first tick shows index 1; a
            // single text appears only on the first tick, when 1 % 1 wraps back to 0.
            if (this.texts.size() > 1) {
                setText(HtmlUtils.fromHtml(this.texts.get(0)));
            }
            startScroll();
        }
        return this;
    }


    /**
     * Static, with a weak reference, so queued messages don't keep the view alive; the no-argument
     * Handler constructor binds it to the creating thread's looper.
     */
    private static  class ScrollHandler extends Handler {
        private WeakReference<VerticalScrollTextView> owner;

        ScrollHandler(VerticalScrollTextView view) {
            owner = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VerticalScrollTextView view = owner.get();
            switch (msg.what) {
                case MSG_SCROLL:
                    // If the view has been collected, the tick is not queued again, which ends the
                    // loop.
                    if (view != null) {
                        view.setText(view.nextText());
                        // Uses the current interval, so setInterval takes effect from the next
                        // tick.
                        sendEmptyMessageDelayed(MSG_SCROLL, view.interval);
                    }
                    break;
                case MSG_STOP:
                    removeMessages(MSG_SCROLL);
                    break;
                case MSG_ANIMATE:
                    if(view != null) {
                        View currentView = view.getCurrentView();
                        // Clearing first restarts the slide from its beginning, even if the
                        // previous slide is still running.
                        currentView.clearAnimation();
                        currentView.startAnimation(view.createSlideOutAnimation());
                        sendEmptyMessageDelayed(MSG_ANIMATE, view.displayDuration);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
