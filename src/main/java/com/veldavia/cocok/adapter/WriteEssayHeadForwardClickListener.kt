/*
 * Passes a click to the adapter's optional onClickListener1 and then reports it to Sensors
 * analytics.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class WriteEssayHeadForwardClickListener(private val adapter: WriteEssayHeadAdapter):
    View.OnClickListener
{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Unlike the head listener, this passes the tapped view itself.
        adapter.onClickListener1?.onClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
