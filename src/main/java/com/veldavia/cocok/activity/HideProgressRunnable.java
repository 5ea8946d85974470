/*
 * Ends the compose progress display. The panel is hidden and the cover layout is enabled or
 * disabled according to composeFinished. Both values are read from the activity when the post
 * runs, not when the runnable was made.
 */
package com.veldavia.cocok.activity;

import android.view.View;

/**
 * Hides the compose progress panel once the composed video has its cover (posted 2000 ms after
 * success by ThumbnailCompletionListener), and lets the user pick a cover from then on. The
 * opposite of VideoPublishUiRunnable. It touches views, so it runs on the main thread.
 */
class HideProgressRunnable implements Runnable {
    final VideoPublishActivity activity;

    HideProgressRunnable(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Null checks, because onDestroy may have run before a delayed post arrives.
        if (activity.composeProgressView != null) {
            activity.composeProgressView.setVisibility(View.GONE);
        }
        if (activity.coverLayout != null) {
            // Follows composeFinished, so a compose that is not marked finished keeps cover
            // selection off.
            activity.coverLayout.setEnabled(activity.composeFinished);
        }
    }
}
