/*
 * Lays the content and the menu buttons side by side, wider than the row, and reveals the buttons
 * by changing scrollX between 0 and menuWidth. Touch handling intercepts only clear horizontal
 * drags, follows the finger by scrolling, and on release calls openMenu or closeMenu, which
 * animate scrollX through a ValueAnimator. menuWidth is recomputed in every onMeasure, so it must
 * have run before a drag or openMenu uses it.
 */
package com.veldavia.cocok.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row that slides sideways to reveal a menu. The first child is the content and fills the row;
 * the other children are the menu buttons, laid out to the right of it. Dragging left opens the
 * menu, dragging right closes it; on release the row settles open if more than half the menu
 * shows. {@link #menuOpen} tells the current state.
 */
public class SwipeMenuView extends ViewGroup {

    private static final long ANIMATION_MS = 200;

    /** True while the menu is open; set by the open and close animations when they end. */
    boolean menuOpen;

    /**
     * The distance a finger must move before a gesture counts as a drag.
     */
    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /** Slides the menu out of sight. */
    public void closeMenu() {
        animateTo(0, false);
    }

    /** Slides the menu fully into sight. */
    public void openMenu() {
        animateTo(menuWidth, true);
    }

    private void animateTo(int target, boolean open) {
        // Cancelling the previous animator keeps two animations from fighting over scrollX.
        if (animator != null) {
            animator.cancel();
        }
        // Animates from wherever the row is now, so a half-dragged row settles smoothly; with
        // menuWidth 0, opening does nothing visible.
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new SwipeScrollUpdateListener(this));
        animator.addListener(open ? new SwipeMenuOpenEndListener(this) : new SwipeMenuCloseEndListener(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is exactly as wide as the row, and its height becomes the row
                // height; if it is GONE, the height stays 0.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            }
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Buttons take the width from their layout params and are forced to the content's
            // height; their widths add up to menuWidth.
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        // The width always takes the spec's size, whatever its mode.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The menu starts at x = row width, off-screen until scrollX grows.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Takes over only a drag that has passed the slop and is more horizontal than
                // vertical. This leaves taps to the children and vertical scrolls to the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Stops an enclosing list from stealing the gesture for the rest of the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Consuming DOWN when no child did ensures this view receives the following MOVE
                // and UP.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. Example: scrollX 40, lastX 200, x 170
                // gives 70, clamped to 0..menuWidth. After an intercept, lastX still holds the
                // down position, so the first step includes the distance already moved.
                int next = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, next)), 0);
                lastX = ev.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Settles open past half the menu: with menuWidth 160, scrollX 81 opens and
                    // scrollX 80 closes.
                    if (getScrollX() > menuWidth / 2) {
                        openMenu();
                    } else {
                        closeMenu();
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
