/*
 * Turns off all touch paging and makes plain setCurrentItem calls jump straight to the page.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes; pages change only through setCurrentItem (e.g. from tabs).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch to the page's own children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming touches means a drag can never move the pager.
        return false;
    }

    /** Switches without the sliding animation, since the user never drags between pages. */
    @Override
    public void setCurrentItem(int item) {
        // The two-argument setCurrentItem is not overridden, so callers can still ask for
        // animation.
        super.setCurrentItem(item, false);
    }
}
