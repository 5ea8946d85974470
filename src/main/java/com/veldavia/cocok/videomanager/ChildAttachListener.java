/*
 * Watches the children of the pager's RecyclerView and reports to the manager's
 * pageChangeListener. The first attached page signals that initial layout is done. Each detached
 * page is reported as released, with the direction taken from the manager's scrollDelta.
 */
package com.veldavia.cocok.videomanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final PagerLayoutManager manager;
    ChildAttachListener(PagerLayoutManager manager){
        this.manager=manager;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // This fires only when exactly one child is attached, which is the first page after
        // layout. Later attachments, with two or more children present, are ignored.
        if (manager.pageChangeListener == null || manager.getChildCount() != 1) {
            return;
        }
        manager.pageChangeListener.onInitComplete();
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A delta of zero or more counts as moving forward, so isNext is true; a negative delta
        // means scrolling back.
        if (manager.scrollDelta >= 0) {
            if (manager.pageChangeListener != null) {
                manager.pageChangeListener.onPageRelease(true, manager.getPosition(view));
            }
        } else if (manager.pageChangeListener != null) {
            manager.pageChangeListener.onPageRelease(false, manager.getPosition(view));
        }
    }
}
