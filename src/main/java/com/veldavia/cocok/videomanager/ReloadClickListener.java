package com.veldavia.cocok.videomanager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Retry button. It has no debounce, so every tap calls onAction when a callback is set.
 */
class ReloadClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;

    ReloadClickListener(LittleVideoListAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (adapter.actionCallback != null) {
            adapter.actionCallback.onAction();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
