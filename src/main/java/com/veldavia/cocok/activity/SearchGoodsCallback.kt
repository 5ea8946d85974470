/*
 * Applies a goods search response to SearchDetailActivity. Each path acts only if the activity is
 * not finishing, and first hides loadingView. A successful list replaces searchGoodsList and
 * records the searched text as oldGoodsKeyword. It then shows either the goods list scrolled to
 * the top or, for an empty result, the no-data panel with the search_goods_none icon and text. A
 * business error shows that same panel, while a network error only hides the loading view.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.SKUBean
import com.veldavia.cocok.net.callback.NestListCallback
import com.veldavia.cocok.widgets.ProgressViewLayout
import okhttp3.Call
import java.io.IOException

class SearchGoodsCallback(private val activity: SearchDetailActivity) : NestListCallback<SKUBean>() {

    override fun onListSuccess(data: List<SKUBean>?) {
        if (!activity.isFinishing) {
            activity.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
            // oldGoodsKeyword changes only on a list response, so it holds the last keyword that
            // got one.
            activity.oldGoodsKeyword = activity.mGoodListSearchText
            activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
            // The list is cleared before the empty check, so an empty result also removes earlier
            // results.
            activity.searchGoodsList.clear()
            if (data == null || data.isEmpty()) {
                activity.searchGoodsAdapter.notifyDataSetChanged()
                activity.findViewById<TextView>(R.id.tv_no_data).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_goods_none, 0, 0)
                activity.findViewById<TextView>(R.id.tv_no_data).setText(R.string.search_goods_none)
                activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
            } else {
                activity.searchGoodsList.addAll(data)
                activity.searchGoodsAdapter.notifyDataSetChanged()
                activity.findViewById<RecyclerView>(R.id.rv_goods_list).visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(R.id.rv_goods_list).smoothScrollToPosition(0)
            }
        }
    }

    override fun onBusinessError(errorData: BaseResponseBean?) {
        super.onBusinessError(errorData)
        if (!activity.isFinishing) {
            activity.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
            // Here searchGoodsList is not cleared, so earlier results stay in the adapter behind
            // the no-data panel.
            activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_no_data).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_goods_none, 0, 0)
            activity.findViewById<TextView>(R.id.tv_no_data).setText(R.string.search_goods_none)
        }
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        if (!activity.isFinishing) {
            activity.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        }
    }
}
