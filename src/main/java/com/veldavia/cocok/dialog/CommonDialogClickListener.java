/*
 * Handles the confirm and close buttons of CommonDialog, dismissing the dialog and then calling
 * its listener. Every click is reported to SensorsDataAutoTrackHelper, including clicks on ids
 * that are not matched.
 */
package com.veldavia.cocok.dialog;

import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CommonDialogClickListener implements View.OnClickListener {
    final CommonDialog dialog;

    CommonDialogClickListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_common_dialog_confirm:
                // Confirm leaves the dialog open when builder.keepOpen is true, while close always
                // dismisses it.
                if (!dialog.builder.keepOpen) dialog.dismiss();
                if (dialog.listener != null) dialog.listener.onConfirm();
                break;
            case R.id.ib_common_dialog_close:
                dialog.dismiss();
                if (dialog.listener != null) dialog.listener.onClose();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
