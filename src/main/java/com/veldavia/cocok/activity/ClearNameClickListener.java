/*
 * Click handler for the clear control beside the name/ID input: it empties the field, then greys
 * out and disables the save button, and finally reports the click to the analytics helper.
 */
package com.veldavia.cocok.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

//清除输入按钮监听器
class ClearNameClickListener implements View.OnClickListener {
    final EditNameAndIdActivity activity;
    ClearNameClickListener(EditNameAndIdActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.inputEdit.setText("");
        activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.color_979A9F));
        activity.saveButton.setEnabled(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
