/*
 * On click, hides the list view's overlay and, unless the tap follows too soon after the previous
 * one, passes the id of the video at currentPosition to handleItemAction.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.veldavia.cocok.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ItemActionClickListener implements View.OnClickListener {
    final AlivcVideoListView owner;

    ItemActionClickListener(AlivcVideoListView owner) {
        this.owner = owner;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The overlay is hidden even when a fast repeat click is then ignored.
        owner.overlayView.setVisibility(View.GONE);

        if (ClickUtils.isNotFastClick()) {
            VideoSourceModel video = owner.videoList.get(owner.currentPosition);
            String videoId = video.getId();
            owner.handleItemAction(videoId);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
