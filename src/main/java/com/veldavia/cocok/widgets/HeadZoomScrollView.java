/*
 * Enlarges a header image when the user drags down while the list is already at the top, then
 * animates it back when the finger lifts. The image comes from setZoomView or, failing that, is
 * looked up after inflation, and its base size is read at the first touch after layout.
 * onTouchEvent turns drag distance into a width delta for setZoom on ACTION_MOVE and starts
 * resetZoom on ACTION_UP, whose animator reports updates to a HeadZoomAnimatorListener. Scroll
 * offsets are passed on to an optional OnScrollListener.
 */
package com.veldavia.cocok.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 继承自NestedScrollView，可支持NestedScroll嵌套滑动
 * 拓展该控件可实现下拉放大内部视图的效果
 * <p>
 * 1、该控件不可包含多个内部可下拉放大子类控件
 * 2、其内部可下拉放大的子类控件必须是一个<tt>AppCompatImageView</tt>类型的控件
 *
 */

public class HeadZoomScrollView extends NestedScrollView {
    /**
     * Anchor Y for the current zoom drag; it is reset on each move event until zooming starts, and
     * deltas are measured from it afterwards.
     */
    private float lastTouchY = 0;
    private View zoomView; // 放大的控件
    /**
     * Stays 0 until a touch arrives after the zoom view has been measured; zooming is skipped
     * while it or the height is 0.
     */
    private int zoomBaseWidth = 0; // 放大控件的原始宽度
    private int zoomBaseHeight = 0; // 放大控件的原始高度
    private boolean isZooming = false; // 是否已进行了放大
    /**
     * Drag-to-width factor, e.g. a 100 px drag at 0.4 makes the image 40 px wider.
     */
    private float scaleRatio = 0.4f; // 放大图片宽度和触摸滑动距离的比例
    /**
     * setZoom ignores any size whose width would exceed this multiple of the base width.
     */
    private float maxZoomTimes = 2.0f; // 最大放大倍数
    /**
     * Spring-back duration in ms per extra pixel of width, e.g. 200 px extra at 0.5 gives a 100 ms
     * animation.
     */
    private float replyRatio = 0.5f; // 回弹时间和下滑距离的比例
    private OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setmReplyRatio(float ratio) {
        this.replyRatio = ratio;
    }

    public void setmScaleRatio(float ratio) {
        this.scaleRatio = ratio;
    }

    /**
     * Takes an int, so only whole-number limits can be set through it.
     */
    public void setmScaleTimes(int times) {
        this.maxZoomTimes = times;
    }


    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, so getChildAt can find the image.
        initZoomView();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * 回弹动画效果
     */
    private void resetZoom() {
        // Measured from the current width, so with no zoom the delta is 0 and the animation lasts
        // 0 ms.
        int deltaWidth = zoomView.getMeasuredWidth() - zoomBaseWidth;
        ValueAnimator oa = ObjectAnimator.ofFloat(deltaWidth, 0).setDuration((long) (deltaWidth * replyRatio));
        oa.addUpdateListener(new HeadZoomAnimatorListener(this));
        oa.start();
    }

    /**
     * 根据下滑距离修改放大控件的view size
     *
     * @param deltaWidth 图片变大的宽度
     */
    final void setZoom(float deltaWidth) {
        // Width ratio after the change, e.g. base 400 and delta 400 gives 2.0, which is still
        // allowed, while delta 401 is rejected and the view keeps its last size.
        double i = (zoomBaseWidth + deltaWidth) / (zoomBaseWidth * 1.0);
        if (((Double) i).floatValue() > maxZoomTimes)
            return;
        ViewGroup.LayoutParams layoutParams = zoomView.getLayoutParams();
        layoutParams.width = (int) (zoomBaseWidth + deltaWidth);
        // Height scales by the same factor to keep the aspect ratio, e.g. 400x300 with delta 100
        // becomes 500x375.
        layoutParams.height = (int) (zoomBaseHeight * ((zoomBaseWidth + deltaWidth) / zoomBaseWidth));
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(-(layoutParams.width - zoomBaseWidth) / 2, 0, 0, 0);
        // A negative left margin of half the extra width (-50 for 100 extra) keeps the image
        // centred; the parent must supply MarginLayoutParams for the cast to succeed.
        zoomView.setLayoutParams(layoutParams);
    }


    /**
     * 查找到内部可放大的子类控件
     */
    private void initZoomView() {
        // Turns off the built-in over-scroll effect while the header zoom handles pulls past the
        // top.
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        // The lookup path is first child, then its first child, which must be a ViewGroup or the
        // lookup stops, then the first AppCompatImageView inside it. A view set earlier through
        // setZoomView is kept.
        if (this.getChildAt(0) != null && this.getChildAt(0) instanceof ViewGroup && zoomView == null) {
            ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
            if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof ViewGroup) {
                ViewGroup viewGroup_1 = (ViewGroup) viewGroup.getChildAt(0);
                for (int i = 0; i < viewGroup_1.getChildCount(); i++) {
                    View v = viewGroup_1.getChildAt(i);
                    // Takes the first AppCompatImageView found, and any later ones are ignored.
                    if (v != null && v instanceof AppCompatImageView && zoomView == null) {
                        zoomView = v;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured size is 0 before layout, so the base size is read lazily here and retried on
        // later touches while still 0.
        if (zoomView != null && (zoomBaseWidth <= 0 || zoomBaseHeight <= 0)) {
            zoomBaseWidth = zoomView.getMeasuredWidth();
            zoomBaseHeight = zoomView.getMeasuredHeight();
        }

        if (zoomView == null || zoomBaseWidth <= 0 || zoomBaseHeight <= 0) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Zooming can only begin with scrollY at 0; the first such move sets the anchor,
                // gives delta 0 and switches isZooming on.
                if (!isZooming) {
                    if (getScrollY() != 0) {
                        return super.onTouchEvent(ev);
                    }
                    lastTouchY = ev.getY();
                }
                // Dragging above the anchor gives a negative delta, which goes to normal scrolling
                // while isZooming stays set, so dragging back down resumes from the same anchor.
                int deltaY = (int) ((ev.getY() - lastTouchY) * scaleRatio);
                if (deltaY >= 0) {
                    isZooming = true;
                    setZoom(deltaY);
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger ends the zoom and animates the width back to its base, and
                // the event still reaches the normal scroll handling below.
                isZooming = false;
                resetZoom();
                break;
        }

        return super.onTouchEvent(ev);

    }

    /**
     * Receives every scroll change with the new and old offsets.
     */
    public interface OnScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }


}
