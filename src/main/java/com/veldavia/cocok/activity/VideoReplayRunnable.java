/*
 * Task that calls replay on the cacheManager of the owning PreviewEditorCallback's activity,
 * skipping the call when cacheManager is null.
 */
package com.veldavia.cocok.activity;

class VideoReplayRunnable implements Runnable {
    final PreviewEditorCallback owner;

    VideoReplayRunnable(PreviewEditorCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.cacheManager != null) {
            owner.activity.cacheManager.replay();
        }
    }
}
