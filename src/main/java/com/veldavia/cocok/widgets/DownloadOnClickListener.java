package com.veldavia.cocok.widgets;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handles the update dialog's download button: opens the alert's download_url with an ACTION_VIEW
 * intent, dismisses the dialog only for cancellable updates, and reports the click to Sensors
 * Analytics.
 */
class DownloadOnClickListener implements android.view.View.OnClickListener {
    final UpdateVersionDialog dialog;

    DownloadOnClickListener(UpdateVersionDialog updateVersionDialog) {
        dialog = updateVersionDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.alertBean.download_url)) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(dialog.alertBean.download_url));
            // The flag lets startActivity work even when the dialog's context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure, such as no app able to open the URL, is ignored and the click goes on.
            try {
                dialog.getContext().startActivity(i);
            } catch (Exception e) {
            }
        }
        // For update_type 1 the dialog stays open after the tap.
        if (dialog.isShowing() && dialog.alertBean.update_type == 2) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
