/*
 * Handles a tap on the price sort. It shares lowToHigh, which marks price sorting, and
 * priceSortFlag, which holds its direction, with CountSortClickListener. Unlike the sales tap,
 * every price tap restyles the conditions. With a keyword set, it calls changeLayoutFromActivity
 * with 2 and searches again.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The "price" sort of the goods results. The first tap sorts by price from low to high, each
 * further tap flips the order; the goods search is then run again for the current keyword.
 */
class PriceSortClickListener(private val activity: SearchDetailActivity) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (activity.lowToHigh) {
            // Already sorted by price, so the direction flips: ascending becomes descending, and
            // the next tap turns it back.
            activity.priceSortFlag = !activity.priceSortFlag
        } else {
            // lowToHigh selects ordering by sale_price; priceSortFlag true is "asc".
            activity.lowToHigh = true
            activity.priceSortFlag = true
        }
        SearchDetailActivity.updateConditionStyleFromActivity(activity, true)
        if (!TextUtils.isEmpty(activity.mGoodListSearchText)) {
            SearchDetailActivity.changeLayoutFromActivity(activity, 2)
            SearchDetailActivity.showSearchGoodsDetailFromActivity(activity)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
