/*
 * Applies a page of published articles to MyReleasePublishFragment. The response data is parsed as
 * BaseCommuntiyBean. An empty result shows either the no-data view or the no-more label, depending
 * on isRefresh and currentPage. A page with rows advances currentPage and goes to the adapter,
 * replacing the list on refresh and appending otherwise. MyReleasePublishRefreshListener sets
 * isRefresh and currentPage before each request. Every path ends by calling b() and d() on the
 * refresh layout.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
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

class MyReleasePublishDataCallback(private val fragment: MyReleasePublishFragment) :
    JsonCallback() {

    override fun handleData(baseResponseBean: BaseResponseBean) {
        // When the activity is null or finishing, all list updates are skipped, but the
        // refresh-layout calls at the end still run.
        if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
            val data = baseResponseBean.data
            val recyclerView =
                fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView != null) {
                recyclerView.visibility = View.VISIBLE
            }
            if (data != null) {
                try {
                    val baseCommuntiyBean =
                        JSON.parseObject(data, BaseCommuntiyBean::class.java)
                    fragment.timestamp = baseCommuntiyBean.timestamp
                    // The as? cast gives null when detail is not an ArrayList; at runtime only the
                    // ArrayList type is checked, not the element type.
                    val myReleaseArticleList = baseCommuntiyBean.detail as? ArrayList<ArticleBean>
                    if (ListUtils.isEmpty(myReleaseArticleList)) {
                        // An empty page after a refresh shows the no-data view, hides the list and
                        // the no-more label, and calls n(false).
                        if (fragment.isRefresh) {
                            fragment.requireView().findViewById<TextView>(R.id.no_data).visibility =
                                View.VISIBLE
                            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility =
                                View.GONE
                            val smartRefreshLayout =
                                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            smartRefreshLayout?.n(false)
                        } else {
                            // An empty load-more page after at least one loaded page shows the
                            // no-more label; while currentPage is still 1, nothing changes.
                            if (fragment.currentPage > 1) {
                                fragment.requireView().findViewById<TextView>(R.id.no_data).visibility =
                                    View.GONE
                                fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility =
                                    View.VISIBLE
                                val smartRefreshLayout =
                                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                                smartRefreshLayout?.n(false)
                            }
                        }
                    } else {
                        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.no_data).visibility =
                            View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility =
                            View.GONE
                        // Example: on page 1 with ten rows returned, currentPage becomes 2 for the
                        // next load.
                        fragment.currentPage += 1
                        // A short page ends paging. With rows at 10 and 7 returned, the no-more
                        // label shows and n(false) is called, yet the 7 rows are still passed to
                        // the adapter below.
                        if (myReleaseArticleList!!.size < fragment.rows)  {
                            fragment.requireView().findViewById<TextView>(R.id.no_data).visibility =
                                View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility =
                                View.VISIBLE
                            val smartRefreshLayout =
                                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            smartRefreshLayout?.n(false)
                        }

                        // isRefresh decides whether the adapter contents are replaced or appended
                        // to.
                        if (fragment.isRefresh) {
                            fragment.myReleaseAdapter.onRefreshData(myReleaseArticleList)
                        } else {
                            fragment.myReleaseAdapter.onLoadMoreData(myReleaseArticleList)
                        }

                    }
                } catch (ignored: Exception) {
                }
            }
        }
        // This is reached on every path, including when parsing threw and the exception was
        // swallowed; the view is null-checked because the fragment's view may be destroyed.
        val smartRefreshLayout =
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.b()
            smartRefreshLayout.d()
        }
    }

    /**
     * onResponse and onFailure repeat the same b() and d() calls after the base class handling.
     */
    override fun onResponse(baseResponseBean: BaseResponseBean?) {
        super.onResponse(baseResponseBean)
        val smartRefreshLayout =
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.b()
            smartRefreshLayout.d()
        }
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        val smartRefreshLayout =
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (smartRefreshLayout != null) {
            smartRefreshLayout.b()
            smartRefreshLayout.d()
        }
    }
}
