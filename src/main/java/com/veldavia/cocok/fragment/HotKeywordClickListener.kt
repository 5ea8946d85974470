/*
 * Opens the search detail screen for a tapped hot keyword, passing the keyword text, and then
 * records a "search_click" analytics event with that keyword.
 */
package com.veldavia.cocok.fragment

import android.view.View
import android.widget.TextView
import com.veldavia.cocok.activity.SearchDetailActivity
import com.veldavia.cocok.core.AnalyticsEvents
import org.jetbrains.anko.support.v4.startActivity
import java.util.HashMap

class HotKeywordClickListener(private val owner: HotSearchCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view must be a TextView, or the cast throws a ClassCastException.
        val keyword = (v as TextView).text.toString()
        owner.searchFragment.startActivity<SearchDetailActivity>(
                SearchDetailActivity.SEARCH_CONTENT to keyword
        )

        val others = HashMap<String, String>()
        others["keyWord"] = keyword
        others["category"] = "popularity"
        others["resouce"] = "2"
        AnalyticsEvents.trackEvent("search_click", others)
    }

}
