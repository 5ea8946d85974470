/*
 * When the first video frame renders, this hides the cover of the page at currentPosition and
 * reports loading as finished. Audio and subtitle rendering starts are ignored.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.aliyun.player.IPlayer;

class PlayerRenderingListener implements IPlayer.OnRenderingStartListener {
    final AlivcVideoListView view;
    PlayerRenderingListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public void onVideoRenderingStart() {
        //视频开始渲染
        BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) view.recyclerView.findViewHolderForLayoutPosition(view.currentPosition);
        if (holder != null) {
            holder.getCoverView().setVisibility(View.GONE);
        }
        // Loading end is also reported here, on top of the one PlayerLoadingListener forwards.
        if (view.onLoadingListener != null) {
            view.onLoadingListener.onLoadingEnd();
        }
    }

    @Override
    public void onAudioRenderingStart() {
        //音频开始渲染
    }

    @Override
    public void onSubtitleRenderingStart() {

    }
}
