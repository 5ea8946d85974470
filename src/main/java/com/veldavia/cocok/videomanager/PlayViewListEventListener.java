package com.veldavia.cocok.videomanager;

/**
 * Forwards the list's load-more and refresh events to the play view's listener.
 */
class PlayViewListEventListener implements AlivcVideoListView.ListEventListener {
    final AlivcVideoPlayView owner;

    PlayViewListEventListener(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        // Events are dropped while the owner has no playListener set.
        if (owner.playListener != null) {
            owner.playListener.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        if (owner.playListener != null) {
            owner.playListener.onRefresh();
        }
    }
}
