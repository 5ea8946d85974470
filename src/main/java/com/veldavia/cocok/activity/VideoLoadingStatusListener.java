/*
 * Keeps the loading indicator of VideoDetailActivity in step with player buffering. When buffering
 * begins, the indicator is shown if it is gone. When buffering ends, the cover view is hidden and
 * the indicator is hidden if visible.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.aliyun.player.IPlayer;

class VideoLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
    final VideoDetailActivity activity;

    VideoLoadingStatusListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadingBegin() {
        if(activity.loadingView.getVisibility() == View.GONE) {
            activity.loadingView.show();
        }
    }

    @Override
    public void onLoadingProgress(int i, float v) {

    }

    @Override
    public void onLoadingEnd() {
        // The cover is hidden here as well as on render start, whichever comes first.
        activity.coverView.setVisibility(View.GONE);
        if(activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.hide();
        }
    }
}
