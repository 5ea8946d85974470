/*
 * Runs once a compose has failed. It hides the progress text and shows the indicator in its failed
 * look. It also sets the status text and the tip to the failure strings, reaching all the views
 * through the activity held by the callback.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;

/**
 * Switches the compose views to the failed state. It touches views, so it must run on the main
 * thread.
 */
class ComposeFailedRunnable implements Runnable {
    /**
     * The compose callback whose activity owns the views that change.
     */
    final VideoPublishComposeCallback holder;

    ComposeFailedRunnable(VideoPublishComposeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.composeProgressText.setVisibility(View.GONE);
        holder.activity.composeIndicator.setVisibility(View.VISIBLE);
        // The indicator is shown but not activated, which marks it as the failure state.
        holder.activity.composeIndicator.setActivated(false);
        holder.activity.composeStatusTip.setText(R.string.backtoeditorandtryagain);
        holder.activity.composeStatusText.setText(R.string.compose_failed);
    }
}
