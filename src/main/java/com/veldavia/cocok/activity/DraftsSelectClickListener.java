/*
 * Updates the delete button of DraftsBoxListActivity after a selection click, using the adapter's
 * checked map. With at least one true entry, the button is enabled and labelled with the count, so
 * three checked rows give the delete string followed by "(3)". With none checked, it is disabled
 * and shows the plain label. An empty map leaves the button unchanged. Every click is recorded by
 * the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

class DraftsSelectClickListener implements View.OnClickListener {
    final DraftsBoxListActivity activity;

    DraftsSelectClickListener(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        final HashMap<Integer, Boolean> states = activity.adapter.getCheckedMap();
        if(!states.isEmpty()) {
            if(states.containsValue(true)) {
                activity.deleteView.setEnabled(true);
                //统计选择的个数
                int checkCount = 0;
                for(Map.Entry<Integer,Boolean> state : states.entrySet()) {
                    if(state.getValue()) {
                        checkCount++;
                    }
                }

                activity.deleteView.setText(activity.getString(R.string.delete) + "(" + checkCount + ")");

            } else {
                activity.deleteView.setEnabled(false);
                activity.deleteView.setText(R.string.delete);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
