/*
 * Dismisses the comment dialog on click and reports the click to analytics; because the dialog is
 * not cancelable, this listener on the close view is what closes it.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommentCloseClickListener implements View.OnClickListener {
    final CommentListDialog dialog;

    CommentCloseClickListener(CommentListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
