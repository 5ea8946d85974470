/*
 * Forwards taps on a list item to bottomActionListener.onCommentClick. Taps that ClickUtils flags
 * as too fast are dropped, and every tap is tracked.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.veldavia.cocok.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ItemClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;

    ItemClickListener(LittleVideoListAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Fast repeats and a missing listener both end in tracking only.
        if (ClickUtils.isNotFastClick()) {
            if (adapter.bottomActionListener != null) {
                adapter.bottomActionListener.onCommentClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
