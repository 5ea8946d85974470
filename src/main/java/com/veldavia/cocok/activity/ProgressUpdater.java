/*
 * Runnable that writes a percentage into the compose progress text, for example 42 becomes "42%".
 * Because it touches a view, it must run on the main thread.
 */
package com.veldavia.cocok.activity;

class ProgressUpdater implements Runnable {
    final VideoPublishComposeCallback owner;

    final int progress;

    ProgressUpdater(VideoPublishComposeCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.activity.composeProgressText.setText(progress + "%");
    }
}
