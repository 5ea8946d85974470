/*
 * Handles the paged list of failed works for MyWorksStatusFailFragment. handleData parses data
 * into BaseCommuntiyBean and saves its timestamp. It replaces or appends adapter items according
 * to isRefresh, advances currentPage only when items arrive, and compares the page size with rows
 * to decide on the no-more footer. The refresh layout is looked up by id on each use. onResponse,
 * handleData and onFailure each call b() and d() on that layout and then dismissLoading.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class MyWorksStatusFailLoadCallback(
    private val fragment: MyWorksStatusFailFragment
) : JsonCallback() {
    
    override fun onResponse(response: BaseResponseBean?) {
        super.onResponse(response)
        // view? and findViewById? make this do nothing once the fragment's view is gone.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.b()
            it.d()
        }
        fragment.dismissLoading()
    }
    
    override fun handleData(baseResponseBean: BaseResponseBean) {
        // Only parsing and view switching sit inside this guard. The b(), d() and dismissLoading
        // calls after it run even when the activity is gone or finishing.
        if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
            val data = baseResponseBean.data
            // The recycler is shown before parsing, so it stays visible when data is null or
            // parsing throws.
            fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            try {
                if (data != null) {
                    val communityBean = JSON.parseObject(data, BaseCommuntiyBean::class.java)
                    fragment.timestamp = communityBean.timestamp
                    // A failed safe cast yields null. The list!! below relies on ListUtils.isEmpty
                    // treating null as empty.
                    val list = communityBean.detail as? ArrayList<ArticleBean>
                    val isEmpty = ListUtils.isEmpty(list)
                    if (isEmpty) {
                        // An empty refresh puts the myrelease-none icon and the my_fail_none
                        // string on no_data. It shows the container, hides the list and footer,
                        // and calls n(false).
                        if (fragment.isRefresh) {
                            fragment.view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                            fragment.view!!.findViewById<TextView>(R.id.no_data).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_myrelease_none, 0, 0)
                            fragment.view!!.findViewById<TextView>(R.id.no_data).setText(R.string.my_fail_none)
                            fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                            fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
                            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.n(false)
                        } else {
                            // An empty load-more changes the views only past the first page, where
                            // it shows the no-more footer.
                            if (fragment.currentPage > 1) {
                                fragment.view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                                fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.n(false)
                            }
                        }
                    } else {
                        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        fragment.view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                        fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
                        // MyWorksStatusFailRefreshListener resets currentPage to 1 on refresh; a
                        // non-empty reply then raises it to 2. An empty reply leaves it unchanged.
                        fragment.currentPage++
                        
                        // Fewer items than a full page: this was the last page
                        if (list!!.size < fragment.rows) {
                            // For example, with rows 10 and 4 items returned, the footer is shown
                            // and n(false) is called. The 4 items are still handed to the adapter.
                            fragment.view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                            fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.n(false)
                        }
                        
                        // Refresh replaces the adapter items and load-more appends them, following
                        // the isRefresh value set by the refresh listener.
                        if (fragment.isRefresh) {
                            fragment.myWorksFailAdapter.onRefreshData(list)
                        } else {
                            fragment.myWorksFailAdapter.onLoadMoreData(list)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // This is reached whether parsing succeeded or threw, because the empty catch swallows the
        // error.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.b()
            it.d()
        }
        fragment.dismissLoading()
    }
    
    /**
     * On failure, no view is switched. It runs the base handler, calls b() and d(), and dismisses
     * loading.
     */
    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.let {
            it.b()
            it.d()
        }
        fragment.dismissLoading()
    }
}
