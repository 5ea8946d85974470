/*
 * Lays the feed out as full pages that a PagerSnapHelper snaps to, and reports them to one
 * PageChangeListener. The snap helper and the child attach listener are hooked up only in
 * onAttachedToWindow, so neither works before the RecyclerView is attached. A page is selected
 * only when scrolling goes idle, using the view the snap helper picks.
 */
package com.veldavia.cocok.videomanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical layout manager that snaps one page at a time and reports pages to its listener: the
 * first page appearing, a page leaving the screen, and the page it settles on.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final ChildAttachListener attachListener = new ChildAttachListener(this);
    PageChangeListener pageChangeListener;
    /** The last vertical scroll step: positive going to the next page, negative going back. */
    int scrollDelta;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing first means attaching the same manager again cannot register the listener twice
        // and report every child event double.
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled list picks a page: drags and flings in progress report nothing, and
        // nothing is computed when no listener is set.
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageChangeListener == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        // Null when there are no children, for example with an empty list.
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // Example: with 10 items, settling on position 9 gives isBottom true.
        pageChangeListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, and dy is the requested amount, so at either end of the list
        // it can exceed what super actually scrolls.
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public interface PageChangeListener {
        /** The first page has appeared. */
        void onInitComplete();

        /** The page at position left the screen; isNext when the list was moving forward. */
        void onPageRelease(boolean isNext, int position);

        /** The list settled on the page at position; isBottom for the last page. */
        void onPageSelected(int position, boolean isBottom);
    }
}
