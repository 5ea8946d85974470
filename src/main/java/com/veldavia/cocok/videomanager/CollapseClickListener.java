/*
 * Collapses a holder's expanded description. It hides the expanded panel, shows the compact bottom
 * panel again and hides the mask, which reverses what ExpandClickListener does to the same three
 * views.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CollapseClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;
    final LittleVideoListAdapter.MyHolder holder;

    CollapseClickListener(LittleVideoListAdapter adapter, LittleVideoListAdapter.MyHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        holder.expandLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.bottomMaskLayout.setVisibility(View.GONE);
        // There is no debounce, so every tap both collapses the panel and is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
