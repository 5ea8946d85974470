/*
 * A click listener that logs out the given settings activity and then reports the click to Sensors
 * Data auto-tracking.
 */
package com.veldavia.cocok.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class MySettingClickListener(val activity: MySettingActivity) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        activity.logout()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
