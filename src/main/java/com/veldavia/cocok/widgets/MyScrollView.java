/*
 * NestedScrollView that reports its current vertical scroll offset to a single listener on every
 * touch event it receives. When the finger lifts, it posts a message with a 20 ms delay to a
 * ScrollCheckHandler built around this view. The stopY and scrollStop fields are exposed through
 * getters and setters for code in the package to read and set. Offsets are reported only from
 * touch events, so movement that continues after the finger lifts is not reported by onTouchEvent
 * itself.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyScrollView extends NestedScrollView {

    /**
     * 当前滚动的y轴距离
     */
    int currentScrollY;

    /**
     * 停下来的y轴距离
     */
    int stopY;

    Handler scrollHandler;

    /**
     * 是否滚动停下来了
     */
    boolean scrollStop = false;

    public int getStopY() {
        return stopY;
    }

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollHandler = new ScrollCheckHandler(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The offset is read before the event reaches NestedScrollView, so it reflects the
        // position before this event scrolls the view.
        if (null != scrollListener) {
            //记录当前y轴上的距离
            currentScrollY = getScrollY();
            scrollListener.onScroll(currentScrollY);
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP schedules the check, so a tap and a drag both trigger one check when
            // the finger lifts.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
        }

        return super.onTouchEvent(e);
    }

    OnScrollListener scrollListener;

    public interface OnScrollListener {
        void onScroll(int y);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setScrollStop(boolean scrollStop) {
        this.scrollStop = scrollStop;
    }

    /**
     * Unlike onTouchEvent, this does not check for null, so setOnScrollListener must be called
     * first.
     */
    public void notifyScrollReset() {
        scrollListener.onScroll(0);
    }

    public boolean isScrollStop() {
        return scrollStop;
    }
}
