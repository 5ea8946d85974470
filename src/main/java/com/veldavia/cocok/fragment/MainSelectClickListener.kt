/*
 * Turns on best-price mode on MainFragment: when it is off, this sets the flag, restyles the
 * centre bar, and reloads goods from page 1. A click while it is already on only reaches
 * analytics.
 */
package com.veldavia.cocok.fragment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 选中最优比价
 */
internal class MainSelectClickListener(private val fragment: MainFragment) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (!fragment.isBestPriceFlag) {
            fragment.isBestPriceFlag = true
            fragment.changeCenterBarStyle(fragment.isBestPriceFlag)
            fragment.currentPage = 1
            fragment.getGoodsList()
        }


        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
