/*
 * Applies a page of nearby articles to NearbyFragment. handleData parses data into a
 * BaseCommuntiyBean, saves its timestamp and clears articleBeans on a refresh. It then shows the
 * no_data view, shows the tv_nomore footer, or hands the list to communityAdapter for a refresh or
 * an append. It works through the fragment's refreshLayout field rather than looking the layout
 * up, and the fragment's isRefresh, currentPage and rows fields steer each branch. Success,
 * failure and finish each call b() and d() on that layout when it is set.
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
import com.scwang.smartrefresh.layout.a.j_2
import okhttp3.Call
import java.io.IOException

class NearbyCallback(val fragment: NearbyFragment) : JsonCallback() {

    /**
     * After the base handling, only b() and d() on the fragment's refreshLayout run here.
     */
    override fun onRequestFinished(bean: BaseResponseBean?) {
        super.onRequestFinished(bean)
        val refreshLayout: j_2? = fragment.refreshLayout
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {

        // A missing or finishing activity returns at once, so the trailing b()/d() calls are
        // skipped as well.
        if (fragment.getActivity() == null || fragment.getActivity()!!.isFinishing) return

        run {
            // A null data field skips straight to the trailing b()/d() calls.
            var data: String = baseResponseBean.data ?: return@run
            try {
                var baseCommuntiyBean: BaseCommuntiyBean =
                    JSON.parseObject(data, BaseCommuntiyBean::class.java)
                fragment.timestamp = baseCommuntiyBean.timestamp
                // articleBeans is cleared before the emptiness check, so an empty refresh also
                // leaves it empty.
                if (fragment.isRefresh) {
                    fragment.articleBeans.clear()
                }
                // This is a safe cast: a detail that is not an ArrayList becomes null and counts
                // as empty.
                val list: ArrayList<ArticleBean>? = baseCommuntiyBean.detail as? ArrayList<ArticleBean>

                if (ListUtils.isEmpty(list)) {
                    // An empty refresh hides the list and tv_nomore, shows no_data and calls
                    // n(false).
                    if (fragment.isRefresh) {
                        val recyclerView: RecyclerView =
                            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        recyclerView.visibility = View.GONE
                        val fl_no_data: FrameLayout =
                            fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                        fl_no_data.visibility = View.VISIBLE
                        val tv_nomore: TextView =
                            fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                        tv_nomore.visibility = View.GONE

                        val refreshLayout: j_2? = fragment.refreshLayout
                        if (null != refreshLayout) {
                            refreshLayout.n(false)
                        }

                    } else {
                        // An empty append shows tv_nomore only when a page has already loaded,
                        // that is, when currentPage is above 1.
                        if (fragment.currentPage > 1) {
                            val fl_no_data2: FrameLayout =
                                fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                            fl_no_data2.visibility = View.GONE
                            val tv_nomore2: TextView =
                                fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                            tv_nomore2.visibility = View.VISIBLE
                            val refreshLayout2: j_2? = fragment.refreshLayout
                            if (null != refreshLayout2) {
                                refreshLayout2.n(false)
                            }
                        }
                    }
                    return@run
                }

                // A non-empty page shows the list and hides both no_data and tv_nomore; the
                // short-page check below may then show tv_nomore again.
                val recyclerView1: RecyclerView =
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView1.visibility = View.VISIBLE
                val fl_no_data1: FrameLayout =
                    fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                fl_no_data1.visibility = View.GONE
                val tv_nomore1: TextView =
                    fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                tv_nomore1.visibility = View.GONE

                // currentPage advances once per non-empty page; for example, 1 becomes 2 after the
                // first page.
                fragment.currentPage = fragment.currentPage + 1
                // For a short page with rows 20 and 12 items, tv_nomore appears and n(false) is
                // called, and the 12 items still reach the adapter.
                if (list!!.size < fragment.rows) {

                    val fl_no_data2: FrameLayout =
                        fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                    fl_no_data2.visibility = View.GONE
                    val tv_nomore2: TextView =
                        fragment.requireView().findViewById<TextView>(R.id.tv_nomore)
                    tv_nomore2.visibility = View.VISIBLE
                    val refreshLayout2: j_2? = fragment.refreshLayout
                    if (null != refreshLayout2) {
                        refreshLayout2!!.n(false)
                    }
                }
                // isRefresh chooses between onRefreshData and onLoadMoreData.
                if (fragment.isRefresh) {
                    fragment.communityAdapter.onRefreshData(list)
                } else {
                    fragment.communityAdapter.onLoadMoreData(list)
                }
            } catch (e: Exception) {
                // Malformed data is ignored
            }
        }

        // This is reached after every exit from the run block, but not after the early return on
        // the activity check.
        val refreshLayout: j_2? = fragment.refreshLayout
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
    }

    /**
     * A failed request leaves the list and the page counter unchanged.
     */
    override fun onRequestFailed(call: Call?, e: IOException?) {
        super.onRequestFailed(call, e)
        val refreshLayout: j_2? = fragment.refreshLayout
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
    }

}
