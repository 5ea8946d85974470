/*
 * When the first video frame renders, hides the cover view of VideoDetailActivity and hides the
 * loading indicator if it is visible; the audio and subtitle render-start callbacks have empty
 * bodies.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.aliyun.player.IPlayer;

class VideoRenderingStartListener implements IPlayer.OnRenderingStartListener {
    final VideoDetailActivity activity;

    VideoRenderingStartListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onVideoRenderingStart() {
        activity.coverView.setVisibility(View.GONE);
        if(activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.hide();
        }
    }

    @Override
    public void onAudioRenderingStart() {

    }

    @Override
    public void onSubtitleRenderingStart() {

    }
}
