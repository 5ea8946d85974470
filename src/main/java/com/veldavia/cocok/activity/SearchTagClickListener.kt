/*
 * Runs a search for a tapped tag. The tag's text becomes mGoodListSearchText. Tab 0 then switches
 * to layout 2 and loads goods, and tab 1 switches to layout 3 and loads articles.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SearchTagClickListener(private val activity: SearchDetailActivity) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The clicked view must be a TextView.
        activity.mGoodListSearchText = (v as TextView).text.toString()
        // Any other tab value only stores the text and tracks the click.
        if (activity.tab == 0) {
            activity.changeLayout(2)
            activity.showSearchGoodsDetail()
        } else if (activity.tab == 1) {
            activity.changeLayout(3)
            activity.getAllArticle()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
