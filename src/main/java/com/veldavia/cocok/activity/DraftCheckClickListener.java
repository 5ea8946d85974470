/*
 * Keeps a draft row's checked state in two places: the adapter's checkedMap, keyed by position,
 * and the bean's check field. Both match the checkbox by the time the click reaches the adapter's
 * own itemClickListener.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Checkbox listener. It stores the box's new state in checkedMap and in the bean at the position
 * captured at bind time, then forwards the click.
 */
class DraftCheckClickListener implements View.OnClickListener {
    final DraftsBoxListActivity.DraftsAdapter adapter;
    /**
     * Fixed when the listener is created at bind time, so a row rebound at another position needs
     * a new listener.
     */
    final int position;
    final DraftsBoxListActivity.DraftsAdapter.DraftViewHolder holder;

    DraftCheckClickListener(DraftsBoxListActivity.DraftsAdapter a, int i, DraftsBoxListActivity.DraftsAdapter.DraftViewHolder draftViewHolder) {
        adapter = a;
        position = i;
        this.holder = draftViewHolder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The checkbox has already toggled when onClick runs, so isChecked is the new state.
        adapter.checkedMap.put(position, holder.checkBox.isChecked());
        adapter.getDrafts().get(position).check = holder.checkBox.isChecked();
        // Requires setOnClickListener to have been called. A null itemClickListener throws here.
        adapter.itemClickListener.onClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
