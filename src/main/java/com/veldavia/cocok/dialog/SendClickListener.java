/*
 * Sends the reply text of a CommentReplyDialog. On click it trims the field's text and passes the
 * result to the dialog's callback, even when that result is empty. With no callback, only the
 * click is tracked.
 */
package com.veldavia.cocok.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SendClickListener implements View.OnClickListener {
    final CommentReplyDialog owner;

    SendClickListener(CommentReplyDialog commentReplyDialog) {
        this.owner = commentReplyDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (owner.listener != null) {
            String word = owner.contentEdit.getText().toString().trim();
            owner.listener.onText(word);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
