/*
 * Redirects a click on an inner view to the holder's itemView through performClick, so whatever
 * listener itemView has runs; the inner view's click is then tracked.
 */
package com.veldavia.cocok.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class HolderClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        holder.itemView.performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
