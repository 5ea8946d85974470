/*
 * Forwards a click to whatever view viewRef holds at the moment of the click, so changing the
 * ref's element later changes the target; the original click is still tracked.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref

internal class ViewRefClickListener(private val viewRef: Ref.ObjectRef<View>) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        viewRef.element.performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
