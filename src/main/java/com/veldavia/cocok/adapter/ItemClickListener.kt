/*
 * Reports a row click to the adapter's onItemClickCallback, using the position captured when the
 * listener was built; if no callback is set, only the Sensors Data tracking runs.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ItemClickListener(private val adapter: CommunityAdapter, private val position: Int) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        adapter.onItemClickCallback?.onItemClick(position, v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
