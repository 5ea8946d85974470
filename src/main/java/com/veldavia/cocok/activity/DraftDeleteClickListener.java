/*
 * Deletes a draft row through the adapter's deleteListener and then closes the row's swipe menu.
 * The position is read from the clicked view's tag at click time, so a reused holder reports the
 * row it shows now.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.widgets.SwipeMenuView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Delete-button listener for one draft row. The row position comes from the button's tag, which is
 * set at bind time, not from a captured value.
 */
class DraftDeleteClickListener implements View.OnClickListener {
    final DraftsBoxListActivity.DraftsAdapter adapter;
    /**
     * Its itemView must be a SwipeMenuView, because the click casts it to close the menu.
     */
    final DraftsBoxListActivity.DraftsAdapter.DraftViewHolder holder;

    DraftDeleteClickListener(DraftsBoxListActivity.DraftsAdapter a, DraftsBoxListActivity.DraftsAdapter.DraftViewHolder draftViewHolder) {
        adapter = a;
        this.holder = draftViewHolder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no delete listener set, a click is only tracked and the swipe menu stays open.
        if (adapter.deleteListener != null) {
            // The tag must be an Integer, or this cast throws.
            int position = (Integer) v.getTag();
            // The listener gets only the position and runs before the menu closes, so it must find
            // the draft from that index.
            adapter.deleteListener.onDelete(position);
            ((SwipeMenuView) holder.itemView).closeMenu();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
