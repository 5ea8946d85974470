/*
 * Applies a page of message-review results to LikeMessageFragment. It stores the server timestamp,
 * merges the items into the fragment's datas list, switches between the empty view and the list,
 * and appends a noMore marker item when a page comes back short. The fragment's isRefresh,
 * currentPage and rows fields decide whether datas is replaced or extended. The listeners set
 * these fields before they call getLikeStoreMessage. Success, failure and finish each call b() and
 * d() on refresh_layout when the view still exists.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.MessageReviewInfos
import com.veldavia.cocok.bean.MessageReviewInfosListBean
import com.veldavia.cocok.net.callback.JsonCallback2
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

// 消息列表接口
class LikeMessageCallback(val fragment: LikeMessageFragment) : JsonCallback2<MessageReviewInfosListBean>() {
    /**
     * The UI updates run only while the host activity exists and is not finishing; the trailing
     * b()/d() calls run in either case.
     */
    override fun onDataLoaded(bean: MessageReviewInfosListBean) {
        if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing()) {
            // This is a safe cast: a detail that is not an ArrayList becomes null and is treated
            // as an empty page.
            val list: ArrayList<MessageReviewInfos>? = bean.detail as? ArrayList<MessageReviewInfos>
            // The timestamp is saved before the emptiness check, so it is updated even when the
            // page is empty.
            fragment.timestamp = bean.timestamp
            if (ListUtils.isEmpty(list)) {
                // An empty page during a refresh shows fl_no_data, hides the list and calls
                // n(false) on the refresh layout.
                if (fragment.isRefresh) {
                    val fl_no_data: FrameLayout =
                        fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                    fl_no_data.visibility = View.VISIBLE
                    val recyclerView: RecyclerView =
                        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.visibility = View.GONE
                    val refreshLayout = fragment.requireView()
                        .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    refreshLayout.n(false)
                } else {
                    // On an append, an empty page keeps the list visible, and datas is not
                    // cleared, so earlier items stay.
                    val fl_no_data2: FrameLayout =
                        fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                    fl_no_data2.visibility = View.GONE
                    val recyclerView: RecyclerView =
                        fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.visibility = View.VISIBLE
                    if (list != null) {
                    // The list is empty here, so whenever rows is above 0 this check passes and
                    // one noMore marker is added after the existing data.
                    if (list.size < fragment.rows) {
                            // The marker is a blank MessageReviewInfos with only noMore = 1 set,
                            // added as an extra row.
                            val messageReviewInfos = MessageReviewInfos()
                            messageReviewInfos.noMore = 1
                            fragment.datas!!.add(messageReviewInfos)
                        val refreshLayout = fragment.requireView()
                            .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                        refreshLayout.n(false)
                    }
                    fragment.adapter!!.notifyDataSetChanged()
                }
                }
            } else {
                val fl_no_data: FrameLayout =
                    fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data)
                fl_no_data.visibility = View.GONE
                val recyclerView: RecyclerView =
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.visibility = View.VISIBLE
                // A refresh clears datas first, so the new page replaces the old one; otherwise
                // the page is appended.
                if (fragment.isRefresh) {
                    fragment.datas!!.clear()
                }
                // currentPage advances only when a non-empty page arrives; for example, loading
                // page 1 makes it 2 for the next append.
                fragment.currentPage = fragment.currentPage + 1
                fragment.datas!!.addAll(list!!)
                // A page shorter than rows is treated as the last one. With rows 20 and 7 items,
                // datas gets the 7 items plus one noMore marker, and n(false) is called.
                if (list!!.size < fragment.rows) {
                    val messageReviewInfos = MessageReviewInfos()
                    messageReviewInfos.noMore = 1
                    fragment.datas!!.add(messageReviewInfos)
                    val refreshLayout = fragment.requireView()
                        .findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    refreshLayout.n(false)
                }
                fragment.adapter!!.notifyDataSetChanged()
            }
        }
        // This reads fragment.view nullably, unlike the requireView calls above, so a fragment
        // without a view is skipped instead of throwing.
        val refreshLayout: SmartRefreshLayout? = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
    }
    /**
     * A network failure leaves datas and currentPage unchanged and only calls b() and d() on the
     * refresh layout.
     */
    override fun onRequestFailed(call: Call?, e: IOException?) {
        super.onRequestFailed(call, e)
        val refreshLayout: SmartRefreshLayout?= fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
    }

    /**
     * After the base class's handling, this makes the same b() and d() calls as the other paths.
     */
    override fun onRequestFinished(bean: BaseResponseBean?) {
        super.onRequestFinished(bean)
        val refreshLayout: SmartRefreshLayout?= fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (null != refreshLayout) {
            refreshLayout!!.b()
            refreshLayout.d()
        }
    }
}
