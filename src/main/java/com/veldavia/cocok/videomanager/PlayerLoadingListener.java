/*
 * Relays the player's buffering events (begin, progress and end) unchanged to the list view's
 * onLoadingListener. Each event is dropped when no listener is set.
 */
package com.veldavia.cocok.videomanager;

import com.aliyun.player.IPlayer;

class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {
    final AlivcVideoListView view;
    PlayerLoadingListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public void onLoadingBegin() {
        //开始缓冲
        if (view.onLoadingListener != null) {
            view.onLoadingListener.onLoadingBegin();
        }
    }

    @Override
    public void onLoadingProgress(int i, float v) {
        // The progress values are passed through without being read or changed.
        if (view.onLoadingListener != null) {
            view.onLoadingListener.onLoadingProgress(i, v);
        }
    }

    @Override
    public void onLoadingEnd() {
        //缓冲完成
        if (view.onLoadingListener != null) {
            view.onLoadingListener.onLoadingEnd();
        }
    }
}
