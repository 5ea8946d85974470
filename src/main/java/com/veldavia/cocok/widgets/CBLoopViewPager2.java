/*
 * Extends ViewPager with looping, swipe locking and optional sizing to the tallest page. It keeps
 * its loop flag in step with the CBPageAdapter2's and passes itself to the adapter so built pages
 * can read the item click listener. The outer page listener set here is only stored; the
 * LoopPageChangeListener added in init is the one the pager actually calls.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.convenientbanner.listener.a_2;

/**
 * Banner pager that can run round in a loop and can be locked against swiping. Page events reach
 * the listener set with {@link #setOnPageChangeListener} through LoopPageChangeListener, with
 * positions mapped to item indices.
 */
public class CBLoopViewPager2 extends ViewPager {

    CBPageAdapter2 mAdapter;
    ViewPager.OnPageChangeListener mOuterPageChangeListener;
    a_2 onItemClickListener;
    private boolean canLoop = true;
    private boolean canScroll = true;
    private boolean autoGetMaxHeight;

    public CBLoopViewPager2(Context context) {
        super(context);
        init();
    }

    public CBLoopViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Added with addOnPageChangeListener, which this class does not override, so it stays
        // registered whatever setOnPageChangeListener is given.
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    /** Installs the adapter and shows its first item. */
    public void setAdapter(CBPageAdapter2 adapter, boolean canLoop) {
        this.canLoop = canLoop;
        mAdapter = adapter;
        // The loop flag and the pager reach the adapter before super.setAdapter, so the first
        // getCount already includes the copies and the first pages built can see the click
        // listener.
        adapter.setCanLoop(canLoop);
        adapter.setViewPager(this);
        super.setAdapter(adapter);
        // Example: 4 looping items start at 4 * 150 + 0 = 600, so the user can swipe back from the
        // first item; without looping they start at 0.
        setCurrentItem(adapter.startPosition(0), false);
    }

    /** Item index of the current page. */
    public int getRealItem() {
        return mAdapter == null ? 0 : mAdapter.toRealPosition(getCurrentItem());
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    /** Switches looping on or off and stays on the current item. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (mAdapter == null) {
            return;
        }
        // Read from the old position before the count changes, since the pager can move its
        // current page when the data set shrinks. Example: with 4 items, position 601 is item 1;
        // turning looping off lands on 1, and turning it back on lands on 601.
        int realItem = getRealItem();
        mAdapter.setCanLoop(canLoop);
        mAdapter.notifyDataSetChanged();
        setCurrentItem(mAdapter.startPosition(realItem), false);
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** Tap on a page: told the item index. Set before the adapter so the pages pick it up. */
    public void setOnItemClickListener(a_2 listener) {
        this.onItemClickListener = listener;
    }

    /** The listener hears page events with item indices instead of pager positions. */
    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOuterPageChangeListener = listener;
    }

    /** When on, the pager is as tall as its tallest page instead of the height it was given. */
    public void setAutoGetMaxHeight(boolean autoGetMaxHeight) {
        this.autoGetMaxHeight = autoGetMaxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoGetMaxHeight) {
            int maxHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each attached page report its natural height; pages
                // not yet built are not counted.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
            // With no children, or only zero-height ones, the height given by the parent is kept.
            if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, both methods return false, so the pager neither drags nor takes touches
        // away from its pages.
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }
}
