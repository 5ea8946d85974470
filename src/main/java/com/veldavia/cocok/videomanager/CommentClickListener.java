/*
 * Sends a comment-button tap to one of two bottomActionListener callbacks, chosen by whether the
 * tapped video already has comments. Fast repeat taps are dropped, but all taps are tracked.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.veldavia.cocok.utils.ClickUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentClickListener implements View.OnClickListener {
    final LittleVideoListAdapter adapter;

    CommentClickListener(LittleVideoListAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (ClickUtils.isNotFastClick()) {
            // The position comes from the view's tag, which must be set to the item's index in
            // getDataList().
            int position = (int)
                    v.getTag();

            // With review_count 3, onCommentListClick runs; with 0, onCommentClick runs instead.
            if (adapter.getDataList().get(position).review_count > 0) {
                if (adapter.bottomActionListener != null) {
                    adapter.bottomActionListener.onCommentListClick(v);
                }
            } else {
                if (adapter.bottomActionListener != null) {
                    adapter.bottomActionListener.onCommentClick(v);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
