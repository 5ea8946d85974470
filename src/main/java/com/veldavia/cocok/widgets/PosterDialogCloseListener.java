/*
 * Dismisses the poster dialog only when the clicked view is its close button, and reports every
 * click to Sensors Data.
 */
package com.veldavia.cocok.widgets;

import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PosterDialogCloseListener implements View.OnClickListener {
    final PosterDialog dialog;

    PosterDialogCloseListener(PosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Other views sharing this listener are only tracked.
        if (v.getId() == R.id.ib_poster_dialog_close) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
