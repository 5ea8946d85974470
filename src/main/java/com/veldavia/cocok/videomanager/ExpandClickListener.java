/*
 * Expands a holder's description. It hides the compact bottom panel, shows the expanded panel and
 * shows the mask over the item, which is the inverse of CollapseClickListener.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ExpandClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;
    final LittleVideoListAdapter.MyHolder holder;

    ExpandClickListener(LittleVideoListAdapter adapter, LittleVideoListAdapter.MyHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        holder.bottomLayout.setVisibility(View.GONE);
        holder.expandLayout.setVisibility(View.VISIBLE);
        holder.bottomMaskLayout.setVisibility(View.VISIBLE);
        // There is no debounce, so every tap both expands the panel and is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
