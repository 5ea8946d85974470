/*
 * Toggles the drafts list between browse and edit mode. The select button's label switches between
 * select and cancel, and the delete button is shown or hidden to match.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DraftsSelectToggleListener implements View.OnClickListener {

    final DraftsBoxListActivity activity;

    DraftsSelectToggleListener(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (activity.adapter.isEditMode()) {
            activity.adapter.setEditMode(false);
            activity.selectButton.setText(R.string.select);
            // The delete button stays disabled in both directions, because nothing is selected
            // right after a mode switch.
            activity.deleteView.setEnabled(false);
            activity.deleteView.setText(R.string.delete);
            activity.deleteView.setVisibility(View.GONE);
        } else {
            activity.adapter.setEditMode(true);
            activity.selectButton.setText(R.string.cancel);
            activity.deleteView.setEnabled(false);
            activity.deleteView.setText(R.string.delete);
            activity.deleteView.setVisibility(View.VISIBLE);
        }
        // Redraws every row so the adapter can show or hide its per-item edit state.
        activity.adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
