/*
 * Click listener that sends every tap to MyBillsListActivity.onWrite and then reports the clicked
 * view to Sensors Data auto-tracking.
 */
package com.veldavia.cocok.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class MyBillsClickListener(private val activity: MyBillsListActivity) :
    View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        activity.onWrite()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
