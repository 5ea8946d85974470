/*
 * Passes a click to the adapter's onItemDislikeClick handler when one is set, with the clicked
 * view as the argument; with no handler set, only the Sensors Data tracking call runs.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CommunityClickListener(private val adapter: CommunityAdapter) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (adapter.onItemDislikeClick != null) {
            adapter.onItemDislikeClick?.onDislikeClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
