/*
 * Hides the row's fl_dislike overlay, found under the holder's itemView, but only when the clicked
 * view is itself visible; the click is reported to Sensors Data either way. DislikeShowListener
 * makes the same overlay visible.
 */
package com.veldavia.cocok.adapter

import android.view.View
import android.widget.FrameLayout
import com.veldavia.cocok.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class DislikeHideListener(private val holder: CommunityAdapter.Holder) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.visibility == View.VISIBLE) {
            holder.itemView.findViewById<FrameLayout>(R.id.fl_dislike).visibility = View.GONE
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
