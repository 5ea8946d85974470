/*
 * Shows the compose progress area with its tip and percentage text hidden. The cover layout is
 * made visible and clickable only after composition has finished.
 */
package com.veldavia.cocok.activity;

import android.view.View;

class VideoPublishUiRunnable implements Runnable {
  final VideoPublishActivity activity;

  VideoPublishUiRunnable(VideoPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.composeProgressView != null) {
      activity.composeProgressView.setVisibility(View.VISIBLE);
      activity.composeStatusTip.setVisibility(View.GONE);
      activity.composeProgressText.setVisibility(View.GONE);
    }
    if (activity.coverLayout != null) {
      activity.coverLayout.setVisibility(View.VISIBLE);
      // The cover stays disabled while composeFinished is false.
      activity.coverLayout.setEnabled(activity.composeFinished);
    }
  }
}
