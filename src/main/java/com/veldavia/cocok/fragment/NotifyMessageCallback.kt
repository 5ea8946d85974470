/*
 * Handles a notice-list response for NotifyMessageFragment. If the activity is still alive, it
 * stores the timestamp and, for a non-empty list, appends the items, clearing them first on
 * refresh. It then advances currentPage and adds a marker bean when the page came back short. An
 * empty list toggles between the no-data frame and the list. On loaded data, on failure and when
 * the request finishes, it calls b() and then d() on the refresh layout whenever a view exists.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.MessageNoticeBean
import com.veldavia.cocok.bean.MessageNoticeListBean
import com.veldavia.cocok.net.callback.JsonCallback2
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class NotifyMessageCallback(
    private val fragment: NotifyMessageFragment
) : JsonCallback2<MessageNoticeListBean>() {

    override fun onDataLoaded(t: MessageNoticeListBean) {
        if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {

            //请求成功
            val messageNoticeList: ArrayList<MessageNoticeBean>? = t.detail as? ArrayList<MessageNoticeBean>
            // The timestamp is stored even when the list is empty.
            fragment.timestamp = t.timestamp

            if (!ListUtils.isEmpty(messageNoticeList)) {
                fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                if (fragment.isRefresh) {
                    fragment.datas.clear()
                }
                // The page advances only when items arrived, so an empty load-more asks for the
                // same page next time.
                ++fragment.currentPage
                fragment.datas.addAll(messageNoticeList!!)
                // With rows=10, a page of 7 items adds those 7 plus a marker bean with noMore=1
                // and calls n(false). A page of exactly 10 adds no marker.
                if (messageNoticeList.size < fragment.rows) { //没有更多数据
                    val messageNoticeBean = MessageNoticeBean()
                    messageNoticeBean.noMore = 1
                    fragment.datas.add(messageNoticeBean)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(false)
                }
                fragment.adaprer!!.notifyDataSetChanged()
            } else {
                // An empty refresh shows the no-data frame, while an empty load-more keeps the
                // existing list visible.
                if (fragment.isRefresh) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(false)
                } else {
                    fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                }
            }
        }

        // Runs even when the activity is finishing, and view?. skips it once the view is gone.
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.b()

        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.d()
    }

    /**
     * Calls the superclass handler first, then does the same refresh-layout calls as the success
     * path.
     */
    override fun onRequestFailed(call: Call?, e: IOException?) {
        super.onRequestFailed(call, e)
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.b()
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.d()
    }

    override fun onRequestFinished(bean: BaseResponseBean?) {
        super.onRequestFinished(bean)
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.b()
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.d()
    }

}
