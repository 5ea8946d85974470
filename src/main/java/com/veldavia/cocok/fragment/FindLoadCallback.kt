/*
 * Handles the paged network response for the FindFragment feed. handleData parses the data JSON
 * into BaseCommuntiyBean and stores its timestamp. It then replaces the adapter list on refresh or
 * appends on load-more, and switches the recycler, empty and no-more views. It reads isRefresh,
 * currentPage and rows from the fragment, so isRefresh and currentPage must be set before each
 * request. onResponse, handleData and onFailure each call b() and d() on refreshLayout when it is
 * present.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.BaseCommuntiyBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ListUtils
import okhttp3.Call
import java.io.IOException

class FindLoadCallback(
    private val fragment: FindFragment
) : JsonCallback() {
    
    override fun onResponse(response: BaseResponseBean?) {
        super.onResponse(response)
        fragment.refreshLayout?.apply {
            b()
            d()
        }
    }
    
    override fun handleData(baseResponseBean: BaseResponseBean) {
        // When the fragment is detached or its activity is finishing, everything below is skipped,
        // including the b() and d() calls at the end.
        if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
            val data = baseResponseBean.data
            try {
                if (data != null) {
                    val communityBean = JSON.parseObject(data, BaseCommuntiyBean::class.java)
                    fragment.timestamp = communityBean.timestamp
                    // A failed safe cast gives null instead of throwing. The list!! below relies
                    // on ListUtils.isEmpty reporting null as empty; otherwise the
                    // NullPointerException falls into the empty catch.
                    val list = communityBean.detail as? ArrayList<ArticleBean>
                    val isEmpty = ListUtils.isEmpty(list)
                    if (isEmpty) {
                        // An empty refresh shows the no-data view and calls n(false). An empty
                        // load-more shows the no-more footer only past the first page; with
                        // currentPage 1 it changes nothing.
                        if (fragment.isRefresh) {
                            fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                            fragment.view!!.findViewById<FrameLayout>(R.id.no_data).visibility = View.VISIBLE
                            fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
                            fragment.refreshLayout?.n(false)
                        } else {
                            if (fragment.currentPage > 1) {
                                fragment.view!!.findViewById<FrameLayout>(R.id.no_data).visibility = View.GONE
                                fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                                fragment.refreshLayout?.n(false)
                            }
                        }
                    } else {
                        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        fragment.view!!.findViewById<FrameLayout>(R.id.no_data).visibility = View.GONE
                        fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
                        // currentPage advances only when items arrive. For example, a refresh at
                        // page 1 returning 10 items leaves it at 2, and an empty reply leaves it
                        // where it was.
                        fragment.currentPage += 1
                        
                        // Fewer items than a full page: this was the last page
                        if (list!!.size < fragment.rows) {
                            // For example, with rows 10 and 7 items returned, the footer is shown
                            // and n(false) is called. The 7 items are still passed to the adapter
                            // below.
                            fragment.view!!.findViewById<FrameLayout>(R.id.no_data).visibility = View.GONE
                            fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                            fragment.refreshLayout?.n(false)
                        }
                        
                        // onRefreshData replaces the shown items; onLoadMoreData adds to them.
                        // This runs after the last-page check, so a short page is still displayed.
                        if (fragment.isRefresh) {
                            fragment.communityAdapter.onRefreshData(list)
                        } else {
                            fragment.communityAdapter.onLoadMoreData(list)
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // This runs whether parsing succeeded or threw, because the empty catch swallows both
            // parse errors and missing-view errors.
            fragment.refreshLayout?.apply {
                b()
                d()
            }
        }
    }
    
    /**
     * Failure does no view switching; it only calls the base handler and then b() and d().
     */
    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        fragment.refreshLayout?.apply {
            b()
            d()
        }
    }
}
