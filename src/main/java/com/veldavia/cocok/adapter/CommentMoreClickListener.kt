/*
 * Passes a click on a comment's more control to the adapter's moreClickListener when
 * ClickUtils.isNotFastClick() returns true, handing on the clicked view unchanged; the click is
 * tracked whether or not it is passed on.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.utils.ClickUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CommentMoreClickListener(private val adapter: AllCommentAdapter) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (ClickUtils.isNotFastClick()) {
            adapter.moreClickListener.onViewClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
