/*
 * Makes a click on a child view act as a click on the whole row: holder.itemView.performClick runs
 * whatever listener the row has, and the child click is then tracked.
 */
package com.veldavia.cocok.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class HolderClickListener2(private val holder: RecyclerView.ViewHolder) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        holder.itemView.performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
