/*
 * Turns a tap on the hot-search hint into a search. It opens SearchDetailActivity with the
 * hot_search_fill text as SEARCH_CONTENT, and reports a search_click analytics event carrying that
 * keyword, category popularity and resouce 2.
 */
package com.veldavia.cocok.fragment

import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.activity.SearchDetailActivity
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.utils.ClickUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.jetbrains.anko.support.v4.startActivity

internal class HotSearchClickListener(private val searchFragment: SearchFragment) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Taps that ClickUtils rejects as too fast skip both the launch and the event, but still
        // reach the Sensors click tracker below.
        if (ClickUtils.isNotFastClick()) {
            searchFragment.startActivity<SearchDetailActivity>(SearchDetailActivity.SEARCH_CONTENT to searchFragment.requireView().findViewById<TextView>(R.id.hot_search_fill).text.toString())
            val map = HashMap<String, String>()
            map["keyWord"] = searchFragment.requireView().findViewById<TextView>(R.id.hot_search_fill).text.toString()
            map["category"] = "popularity"
            map["resouce"] = "2"
            AnalyticsEvents.trackEvent("search_click", map)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
