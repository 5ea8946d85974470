/*
 * Click handler for the gallery option of the avatar chooser dialog; it passes the choice on to
 * the activity.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChangeAvatarUploadClickListener implements View.OnClickListener {
    /**
     * The activity supplies both the dialog to close and the openGallery action.
     */
    final ChangeAvatarActivity activity;

    ChangeAvatarUploadClickListener(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismisses the dialog, then calls openGallery; the analytics click is tracked after
        // both.
        activity.dialog.dismiss();
        activity.openGallery();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
