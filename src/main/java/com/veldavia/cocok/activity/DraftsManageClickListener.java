/*
 * Click listener for the drafts screen. It asks the activity to show its delete dialog, then
 * records the click with the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DraftsManageClickListener implements View.OnClickListener {

    final DraftsBoxListActivity activity;

    DraftsManageClickListener(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.showDeleteDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
