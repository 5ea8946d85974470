/*
 * Handles a tap on the sales sort. It shares SearchDetailActivity's lowToHigh and priceSortFlag
 * with PriceSortClickListener. Only a switch away from the price sort restyles the conditions and,
 * when a keyword is set, calls changeLayoutFromActivity with 2 and searches again; every tap is
 * reported to the tracker.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The "sales" sort of the goods results: orders by sale_count, highest first, and runs the goods
 * search again for the current keyword. A tap while already sorted by sales does nothing.
 */
class CountSortClickListener(private val activity: SearchDetailActivity) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // lowToHigh true means the results are sorted by price; false means they are already
        // sorted by sales, so nothing changes.
        if (activity.lowToHigh) {
            activity.lowToHigh = false
            // The next price tap starts again from low to high.
            activity.priceSortFlag = true
            SearchDetailActivity.updateConditionStyleFromActivity(activity, false)
            if (!TextUtils.isEmpty(activity.mGoodListSearchText)) {
                SearchDetailActivity.changeLayoutFromActivity(activity, 2)
                SearchDetailActivity.showSearchGoodsDetailFromActivity(activity)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
