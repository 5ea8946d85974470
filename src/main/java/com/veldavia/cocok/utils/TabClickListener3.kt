/*
 * Handles a tap on one tab title. It jumps the adapter's pager to that page without animation,
 * passes the index to MagicIndicatorUtil3.listener, then records the click for analytics.
 */
package com.veldavia.cocok.utils

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class TabClickListener3(private val adapter: TabNavigatorAdapter3, private val position: Int) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        adapter.viewPager.setCurrentItem(position, false)
        MagicIndicatorUtil3.listener.onTabSelected(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
