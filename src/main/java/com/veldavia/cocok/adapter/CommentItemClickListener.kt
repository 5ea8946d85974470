/*
 * Forwards a comment row's click to the adapter's itemClickListener, using the position fixed when
 * the listener was built, but only when ClickUtils.isNotFastClick() returns true; the Sensors Data
 * click tracking runs either way.
 */
package com.veldavia.cocok.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import com.veldavia.cocok.utils.ClickUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CommentItemClickListener(private val adapter: AllCommentAdapter, private val holder: RecyclerView.ViewHolder, private val position: Int) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (ClickUtils.isNotFastClick()) {
            adapter.itemClickListener.onItemClick(position, v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
