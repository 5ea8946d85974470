/*
 * Hides the list view's overlay when tapped.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OverlayHideClickListener implements View.OnClickListener {
    final AlivcVideoListView owner;

    OverlayHideClickListener(AlivcVideoListView owner) {
        this.owner = owner;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The check is on the tapped view's own visibility, not on overlayView's, so a tap on a
        // visible view always hides the overlay.
        if (v.getVisibility() == View.VISIBLE) {
            owner.overlayView.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
