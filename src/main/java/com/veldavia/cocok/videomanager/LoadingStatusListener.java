/*
 * Shows the owner's loading view while the player buffers and hides it when buffering ends;
 * progress updates are ignored.
 */
package com.veldavia.cocok.videomanager;

import com.aliyun.player.IPlayer;

class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {
    final AlivcVideoPlayView owner;

    LoadingStatusListener(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingBegin() {
         owner.loadingView.showLoading();
    }

    @Override
    public void onLoadingProgress(int percent, float kbps) {
        // Loading percent
    }

    @Override
    public void onLoadingEnd() {
        owner.loadingView.hideLoading();
    }
}
