/*
 * Handles the list adapter's action by invoking back-press on the hosting activity.
 */
package com.veldavia.cocok.videomanager;

import com.veldavia.cocok.activity.VideoListActivity;

class PlayViewBackPressListener implements LittleVideoListAdapter.ActionCallback {
    final AlivcVideoPlayView owner;

    PlayViewBackPressListener(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    /**
     * The owner's context is cast to VideoListActivity, so this only works when the view is hosted
     * by that activity.
     */
    @Override
    public void onAction() {
        ((VideoListActivity) owner.getContext()).onBackPressed();
    }
}
