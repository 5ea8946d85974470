/*
 * Switches the search screen to its product tab. It moves the underline and the selected state to
 * product, sets tab to 0, shows the goods list and hides the article list container.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ListUtils

class ProductTabClickListener(private val activity: SearchDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.findViewById<View>(R.id.ll_product_line).visibility = View.VISIBLE
        activity.findViewById<View>(R.id.ll_community_line).visibility = View.INVISIBLE
        activity.findViewById<TextView>(R.id.tv_product).isSelected = true
        activity.findViewById<TextView>(R.id.tv_community).isSelected = false
        activity.findViewById<LinearLayout>(R.id.ll_term).visibility = View.VISIBLE
        activity.tab = 0
        activity.findViewById<RecyclerView>(R.id.rv_goods_list).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.ll_recyclerView).visibility = View.INVISIBLE
        // Goods already loaded are kept only when the previous goods keyword equals the current
        // search text and searchGoodsList is not empty; in that case only the no-data overlay is
        // hidden. Otherwise changeLayout(2) and showSearchGoodsDetail() are called.
        if (activity.oldGoodsKeyword.equals(activity.mGoodListSearchText) && !ListUtils.isEmpty(activity.searchGoodsList)) {
            if (activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility == View.VISIBLE) {
                activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
            }
        } else {
            activity.changeLayout(2)
            activity.showSearchGoodsDetail()
        }
    }

}
