/*
 * Parses a works-list reply and applies it to MyWorksStatusFragment. handleData decodes data with
 * fastjson into a BaseCommuntiyBean and saves its timestamp. It then shows a status-specific empty
 * message, shows the no-more footer, or passes the article list to the adapter's refresh or
 * load-more method, depending on isRefresh. The fragment's currentPage, rows and status fields
 * steer the choice, and currentPage grows by one for each non-empty page. Every path ends by
 * calling b() and d() on refresh_layout and dismissLoading on the fragment.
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

class MyWorksStatusCallback(val fragment: MyWorksStatusFragment) : JsonCallback() {

    /**
     * After the base handling, this makes the same b()/d() and dismissLoading calls as handleData.
     */
    override fun onRequestFinished(bean: BaseResponseBean?) {
        super.onRequestFinished(bean)
        val refreshLayout: SmartRefreshLayout?= fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
        fragment.dismissLoading()
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        // Inside the run block, return@run exits early but still reaches the b()/d() and
        // dismissLoading calls below.
        run {
            // If the activity is missing or finishing, all view work is skipped.
            if (fragment.getActivity() == null || fragment.getActivity()!!.isFinishing) {
                return@run
            }
            val recyclerView: RecyclerView? = fragment.view?.findViewById(R.id.recyclerView)
            // The list is made visible before parsing, even if the data later turns out to be
            // empty.
            recyclerView?.visibility =View.VISIBLE
            // A null data field ends the block with nothing parsed.
            var data: String = baseResponseBean.data ?: return@run
            // The catch below ends the block on any exception from parsing or from the view
            // updates, including requireView on a fragment without a view.
            try {
                var baseCommuntiyBean: BaseCommuntiyBean = JSON.parseObject(data, BaseCommuntiyBean::class.java)
                fragment.timestamp = baseCommuntiyBean.timestamp
                // A detail that is not an ArrayList becomes null and counts as empty.
                val list: ArrayList<ArticleBean>? = baseCommuntiyBean.detail as? ArrayList<ArticleBean>
                if (ListUtils.isEmpty(list)) {
                    // An empty page during a refresh shows no_data with a status-specific text and
                    // icon. Status 3 gets my_under_review_none and status 4 gets my_release_none;
                    // other statuses keep whatever no_data already showed.
                    if (fragment.isRefresh) {
                        if (fragment.status == 3) {
                            fragment.requireView().findViewById<TextView>(R.id.no_data).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_myrelease_none, 0, 0)
                            fragment.requireView().findViewById<TextView>(R.id.no_data).setText(R.string.my_under_review_none)
                        } else if (fragment.status == 4) {
                            fragment.requireView().findViewById<TextView>(R.id.no_data).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_myrelease_none, 0, 0)
                            fragment.requireView().findViewById<TextView>(R.id.no_data).setText(R.string.my_release_none)
                        }
                        val fl_no_data : FrameLayout = fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                        fl_no_data.visibility = View.VISIBLE
                        val recyclerView2 : RecyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        recyclerView2.visibility = View.GONE
                        val tv_nomore2 : TextView = fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                        tv_nomore2.visibility = View.GONE
                        val refreshLayout2 = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        if(refreshLayout2!=null) {
                            refreshLayout2.n(false)
                        }
                        return@run
                    }
                    // An empty append after at least one loaded page shows tv_nomore and calls
                    // n(false); when currentPage is 1, nothing changes.
                    if (fragment.currentPage> 1) {
                            val fl_no_data2 : FrameLayout = fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                            fl_no_data2.visibility = View.GONE
                            val tv_nomore2 : TextView = fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                            tv_nomore2.visibility = View.VISIBLE
                            val refreshLayout2 = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                            if(refreshLayout2!=null) {
                                refreshLayout2.n(false)
                            }
                    }
                    return@run
                }

                val recyclerView1 : RecyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView1.visibility = View.VISIBLE
                 val fl_no_data1 : FrameLayout = fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                fl_no_data1.visibility = View.GONE
                val tv_nomore1 : TextView = fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                tv_nomore1.visibility = View.GONE

                // currentPage advances before the short-page check; for example, it goes from 2 to
                // 3 after a full page.
                fragment.currentPage = fragment.currentPage + 1
                // A page smaller than rows shows tv_nomore and calls n(false). With rows 10 and 4
                // items, the footer appears and the 4 items are still passed on.
                if (list!!.size < fragment.rows) {
                    val fl_no_data2 : FrameLayout = fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                    fl_no_data2.visibility = View.GONE
                    val tv_nomore2 : TextView = fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                    tv_nomore2.visibility = View.VISIBLE
                    val refreshLayout2 = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if(refreshLayout2!=null) {
                        refreshLayout2.n(false)
                    }
                }
                // isRefresh decides whether the adapter's data is replaced or appended to.
                if (fragment.isRefresh) {
                    fragment.myReleaseAdapter.onRefreshData(list)
                } else {
                    fragment.myReleaseAdapter.onLoadMoreData(list)
                }
            } catch (e: Exception) {
                // Malformed data is ignored
            }
        }
        // This runs after every exit from the run block, including the early ones.
        val refreshLayout: SmartRefreshLayout?= fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
        fragment.dismissLoading()
    }

    /**
     * An IOException leaves the list state untouched; only the layout calls and dismissLoading
     * run.
     */
    override fun onRequestFailed(call: Call?, e: IOException?) {
        super.onRequestFailed(call, e)
        val refreshLayout: SmartRefreshLayout?= fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
        fragment.dismissLoading()
    }

}
