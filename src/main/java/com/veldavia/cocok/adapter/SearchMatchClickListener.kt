/*
 * Tells the adapter's item callback which position was tapped, if a callback is set, then reports
 * the click to Sensors analytics.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SearchMatchClickListener(private val adapter: SearchMatchAdapter, private val position: Int) :
    View.OnClickListener
{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (adapter.onItemClickCallback != null) {
            // Only the position is passed, so the receiver must look the match up in its own data.
            adapter.onItemClickCallback.onItemClick(position)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
