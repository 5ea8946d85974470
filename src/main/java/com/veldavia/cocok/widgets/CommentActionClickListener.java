/*
 * Passes a click on the comment input to the comment dialog's item action listener, skipping the
 * call when none was given; it does not dismiss the dialog and reports the click to analytics.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentActionClickListener implements View.OnClickListener {
    final CommentListDialog dialog;

    CommentActionClickListener(CommentListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        if (dialog.itemActionListener != null) {
            dialog.itemActionListener.onCommentInputClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
