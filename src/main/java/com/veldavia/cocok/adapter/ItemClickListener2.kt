/*
 * Forwards an item click to the adapter's listener, if one is set, and then reports the click to
 * analytics.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ItemClickListener2(private val adapter: MyDraftsAdapter) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        adapter.listener?.onViewClick(v)
        // The click is tracked whether or not a listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
