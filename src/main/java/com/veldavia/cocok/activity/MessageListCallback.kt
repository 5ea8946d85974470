/*
 * Applies a page of official messages to OfficialMessageActivity. handleData parses the response
 * data into BaseCommuntiyBean, stores its timestamp and then either fills dataList or shows the
 * empty view. It uses the activity's isRefresh flag, set by RefreshListener or LoadMoreListener,
 * to tell a fresh first page from an appended one. onFailure, handleData and onSuccess each end by
 * calling b() and d() on the refresh layout.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.BaseCommuntiyBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.IOException
import okhttp3.Call

class MessageListCallback(private val activity: OfficialMessageActivity) :
    JsonCallback() {
    override fun onFailure(call: Call?, e1: IOException?) {
        super.onFailure(call, e1)
        val findViewById = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        findViewById?.run {
            b()
            d()
        }
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        val data = baseResponseBean.data
        if (data != null) {
            try {
                val article = JSON.parseObject(data, BaseCommuntiyBean::class.java)
                // The timestamp is stored even when the page turns out to be empty.
                activity.timestamp = article.timestamp
                val detail = article.detail as? ArrayList<ArticleBean>
                if (ListUtils.isEmpty(detail)) {
                    // An empty first page swaps the list for the no-data view and calls n(false).
                    // An empty later page keeps the existing list showing.
                    if (activity.isRefresh) {
                        activity.findViewById<FrameLayout>(R.id.fl_no_data)
                            .visibility = View.VISIBLE
                        activity.findViewById<RecyclerView>(R.id.recyclerView)
                            .visibility = View.GONE
                        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            .n(false)
                    } else {
                        activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility =
                            View.GONE
                        activity.findViewById<RecyclerView>(R.id.recyclerView).visibility =
                            View.VISIBLE
                    }
                } else {
                    activity.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    // Old rows are cleared only when a refresh returns items.
                    if (activity.isRefresh) {
                        activity.dataList.clear()
                    }
                    activity.run {
                        // page advances only on a non-empty result, so an empty result leaves it
                        // unchanged.
                        page++
                        dataList.addAll(detail!!)
                        // A short page marks the end. With pageSize 10 and 7 items, 8 rows are
                        // appended, the last being a marker ArticleBean with noMore = 1, and
                        // n(false) is called.
                        if (detail.size < pageSize) {
                            dataList.add(ArticleBean().apply { noMore = 1 })
                            findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                .n(false)
                        }
                        adapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Any exception above, including one from detail!!, is dropped by the empty catch, and
        // these layout calls still run.
        val findViewById = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        findViewById?.run {
            b()
            d()
        }
    }

    override fun onSuccess(bean: BaseResponseBean?) {
        super.onSuccess(bean)
        val findViewById = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        findViewById?.run {
            b()
            d()
        }
    }
}
