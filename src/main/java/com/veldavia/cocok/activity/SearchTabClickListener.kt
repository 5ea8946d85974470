/*
 * Switches the search screen to the community tab. It moves the underline and selection to
 * tv_community, hides the goods filters and goods list, and sets tab to 1. Articles already loaded
 * for the same keyword are shown again. Otherwise the no-data view is hidden, layout 3 is chosen
 * and articles are fetched.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ListUtils

class SearchTabClickListener(val activity: SearchDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.findViewById<View>(R.id.ll_product_line).visibility = View.INVISIBLE
        activity.findViewById<View>(R.id.ll_community_line).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.tv_product).isSelected = false
        activity.findViewById<TextView>(R.id.tv_community).isSelected = true
        activity.findViewById<LinearLayout>(R.id.ll_term).visibility = View.GONE
        activity.tab = 1
        activity.findViewById<RecyclerView>(R.id.rv_goods_list).visibility = View.INVISIBLE

        // Reuse needs oldArtiKeyword to equal the current search text and articleBeans to be
        // non-empty; an empty list for the same keyword is fetched again.
        if (activity.oldArtiKeyword == activity.mGoodListSearchText && !ListUtils.isEmpty(activity.articleBeans)) {
            activity.findViewById<LinearLayout>(R.id.ll_recyclerView).visibility = View.VISIBLE
        } else {
            if (activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility == View.VISIBLE)
                activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
            SearchDetailActivity.changeLayoutFromActivity(activity, 3)
            SearchDetailActivity.getAllArticleFromActivity(activity)
        }
    }
}
