/*
 * Handles responses for a page of goods in MainFragment. Every outcome (a server error, a network
 * failure or success) hides the loading view. When the refresh layout exists, each outcome also
 * calls its b() and d(). Success appends to the fragment's goods list instead of replacing it and
 * advances currentPage.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.GoodsInfoBean
import com.veldavia.cocok.net.callback.NestListCallback
import com.veldavia.cocok.widgets.ProgressViewLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class GoodsListCallback internal constructor(private val fragment: MainFragment) : NestListCallback<GoodsInfoBean>() {

    override fun onResponseError(baseResponseBean: BaseResponseBean?) {
        super.onResponseError(baseResponseBean)
        // The refresh layout lookup is null-checked, but this one requires both the fragment view
        // and the loading view to exist.
        fragment.view!!.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).b()
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).d()
        }
    }

    override fun onListSuccess(list: List<GoodsInfoBean>?) {
        fragment.view!!.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        // isLoadMore is cleared only on this success path, not on the error or failure paths.
        fragment.isLoadMore = false
        // A null or empty page leaves the list and currentPage unchanged. A page with items moves
        // currentPage on by one, for example from 2 to 3.
        if (list != null && list.size > 0) {
            fragment.goodsList.addAll(list)
            // The adapter is refreshed as a whole because items are appended to the shared
            // goodsList that it displays.
            fragment.mGoodAdapter.notifyDataSetChanged()
            fragment.view!!.findViewById<RecyclerView>(R.id.rv_main_gooods).visibility = View.VISIBLE
            fragment.currentPage += 1
        }
        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).b()
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).d()
        }
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        fragment.view!!.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).b()
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).d()
        }
    }
}
