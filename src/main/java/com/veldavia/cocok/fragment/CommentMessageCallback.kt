/*
 * Handles the paged review-message response for CommentMessageFragment by writing straight into
 * the fragment's shared state: timestamp, currentPage, datas and the adapter. The fragment's
 * isRefresh flag is set by the listeners before each request, and it decides whether datas is
 * cleared or appended to. A page shorter than rows closes the list with a marker item. Every path,
 * whether success, failure or error response, ends by calling b() and d() on the refresh layout
 * when the fragment view still exists.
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

class CommentMessageCallback(private val fragment: CommentMessageFragment) : JsonCallback2<MessageReviewInfosListBean>() {

    override fun handleData(bean: MessageReviewInfosListBean) {
        // Skips all view work when the activity is gone or finishing, but still falls through to
        // the layout calls at the end of the method.
        if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
            // infos is null when detail is not an ArrayList.
            val infos = bean.detail as? ArrayList<MessageReviewInfos>
            fragment.timestamp = bean.timestamp
            if (!ListUtils.isEmpty(infos)) {
                fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

                if (fragment.isRefresh) {//刷新
                    fragment.datas.clear()
                }
                // currentPage advances only on a non-empty page, so the next request asks for the
                // following page; for example, page 1 with data sets it to 2.
                fragment.currentPage = fragment.currentPage + 1//加载下一页数据
                fragment.datas.addAll(infos!!)
                // With rows = 10 and 7 items returned, the 7 items are added, followed by one
                // extra item with noMore = 1, and n(false) is called on the refresh layout.
                if (infos!!.size < fragment.rows) {//没有更多数据
                    val noData = MessageReviewInfos()
                    noData.noMore = 1
                    fragment.datas.add(noData)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(false)//禁用加载功能
                }
                fragment.adapter!!.notifyDataSetChanged()
            } else {//无数据
                // An empty first page shows fl_no_data and hides the list. An empty later page
                // keeps the list visible and leaves datas and currentPage unchanged.
                if (fragment.isRefresh) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(false)//禁用加载功能
                } else {
                    fragment.requireView().findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                }

            }
        }
        // Uses the nullable view rather than requireView, which would throw once the view is
        // destroyed.
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout?.b()//结束刷新动作
        layout?.d()//结束刷新动作
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout?.b()//结束刷新动作
        layout?.d()//结束刷新动作
    }

    override fun onResponseError(bean: BaseResponseBean?) {
        super.onResponseError(bean)
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout?.b()//结束刷新动作
        layout?.d()//结束刷新动作
    }

}
