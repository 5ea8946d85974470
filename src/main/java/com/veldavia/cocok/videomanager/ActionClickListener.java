/*
 * Routes taps on a list item's action control to the adapter's bottomActionListener and drops taps
 * that ClickUtils reports as too fast. The analytics helper still records every tap.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.veldavia.cocok.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActionClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;

    ActionClickListener(LittleVideoListAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Debounce: a rapid repeat tap does nothing here, and a missing bottomActionListener also
        // makes the tap a no-op.
        if(ClickUtils.isNotFastClick()) {
            if (adapter.bottomActionListener != null) {
                adapter.bottomActionListener.onActionClick(v);
            }
        }
        // This runs outside the debounce check, so ignored taps are tracked as well.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
