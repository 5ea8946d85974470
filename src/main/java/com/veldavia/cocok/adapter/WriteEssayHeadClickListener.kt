/*
 * Forwards a click to the adapter's optional onClickListener, then reports it to Sensors
 * analytics.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class WriteEssayHeadClickListener(private val adapter: WriteEssayHeadAdapter,
                                           private val holder: WriteEssayHeadAdapter.Holder) : View.OnClickListener{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The row's itemView is passed instead of v, so the receiver gets the whole row whichever
        // view carried this listener.
        adapter.onClickListener?.onClick(holder.itemView)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
