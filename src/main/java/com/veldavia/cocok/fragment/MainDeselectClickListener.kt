/*
 * Turns off best-price mode on MainFragment: when it is on, this clears the flag, restyles the
 * centre bar, and reloads goods from page 1. A click while it is already off only reaches
 * analytics.
 */
package com.veldavia.cocok.fragment

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 取消选中最优比价
 */
internal class MainDeselectClickListener(private val fragment: MainFragment) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (fragment.isBestPriceFlag) {
            fragment.isBestPriceFlag = false
            fragment.changeCenterBarStyle(fragment.isBestPriceFlag)
            fragment.currentPage = 1
            fragment.getGoodsList()
        }


        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
