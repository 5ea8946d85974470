/*
 * Passes each row click to the adapter's optional viewClickListener, then reports it to Sensors
 * analytics.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class FailItemClickListener(private val adapter: MyWorksFailAdapter) :
    View.OnClickListener
{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // With no listener set, only the tracking call below runs.
        adapter.viewClickListener?.onViewClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
