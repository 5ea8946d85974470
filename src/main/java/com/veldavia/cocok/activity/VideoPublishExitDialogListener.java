/*
 * Handles the confirm button of the exit dialog on the publishing screen by finishing the
 * activity, first cancelling composition if it is still running.
 */
package com.veldavia.cocok.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VideoPublishExitDialogListener implements DialogInterface.OnClickListener {
  final VideoPublishActivity activity;

  VideoPublishExitDialogListener(VideoPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(DialogInterface dialog, int which) {
    // composeFinished is set before the composer is released and nulled, so the cancel branch is
    // not reached after that release.
    if (activity.composeFinished) {
      activity.finish();
    } else {
      activity.composer.cancelCompose();
      activity.finish();
    }
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
  }
}
