/*
 * Receives the paged goods list for MainFragment. Every outcome (success, response error or
 * network failure) hides loadingView and calls b() and d() on refresh_layout when it is found. A
 * non-empty page either replaces goodsList or is appended to it, depending on isLoadMore. The
 * adapter is then notified, the list is shown and currentPage is advanced.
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

class GoodsCallback(private val mainFragment: MainFragment): NestListCallback<GoodsInfoBean>() {

    /**
     * Only a non-empty list changes the goods and the page. Any answer ends the load-more state
     * and the refresh or load-more gesture (b()/d()), so a last, empty page doesn't leave them on.
     */
    override fun onListSuccess(list: List<GoodsInfoBean>?) {
        //隐藏loading
        mainFragment.requireView().findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        // Null and empty lists skip this block, so goodsList, currentPage and the list's
        // visibility stay as they were.
        if (list != null) {
            if (list.isNotEmpty()) {
                // With isLoadMore true the page is appended: 20 items plus a page of 10 gives 30.
                // With it false the list is cleared first, so a refresh leaves 10.
                if (!mainFragment.isLoadMore) { //当前正在加载更多过程中标志位true，刷新标志位false
                    mainFragment.goodsList.clear()
                }
                mainFragment.isLoadMore = false //重置标志位
                mainFragment.goodsList.addAll(list)
                mainFragment.mGoodAdapter.notifyDataSetChanged()
                mainFragment.requireView().findViewById<RecyclerView>(R.id.rv_main_gooods).visibility = View.VISIBLE
                // Advances only after a non-empty page, so the next request asks for the following
                // page; FilterClickListener resets it to 1.
                mainFragment.currentPage++
            }
        }
        // Also covers null and empty replies, which skip the reset inside the block.
        mainFragment.isLoadMore = false
        // The null check skips b() and d() when refresh_layout is not in the view.
        if (mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).b()
            mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).d()
        }
    }

    /**
     * The base handler runs first, then the same cleanup as on success; goods and page are left as
     * they were.
     */
    override fun onResponseError(bean: BaseResponseBean?) {
        super.onResponseError(bean)
        //隐藏loading
        mainFragment.requireView().findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        if (mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).b()
            mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).d()
        }
    }

    /**
     * A network failure gets the same handling as a response error.
     */
    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        //隐藏loading
        mainFragment.requireView().findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        if (mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).b()
            mainFragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).d()
        }
    }
}
