/*
 * Lists comment messages in a RecyclerView that loads page by page. initView sets up the list, its
 * divider and the MessageCommentAdaprer on datas. It also attaches the refresh and load-more
 * listeners to refresh_layout, then calls g() on it. getReviewInfos builds a GET request from the
 * paging fields and hands the reply to CommentMessageCallback. The listeners and the callback both
 * receive this fragment, so the public fields currentPage, timestamp, datas and isRefresh are
 * state they can reach.
 */
package com.veldavia.cocok.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MessageCommentAdaprer
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.MessageReviewInfos
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommentMessageFragment: BaseFragment() {

    var adapter: MessageCommentAdaprer? = null
    var currentPage = 1
    var rows = 10
    /**
     * The list given to the adapter in initView.
     */
    var datas = ArrayList<MessageReviewInfos>()
    /**
     * Sent only when currentPage is above 1; first-page requests leave it out.
     */
    var timestamp: Long = 0 //请求下一页用到的
    var isRefresh = false //是否正在刷新

    companion object {
        fun newInstance(): CommentMessageFragment {
            val args = Bundle()
            val fragment = CommentMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment_message_layout
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            HorizontalItemDivider2(
                activity,
                0,
                ScreenUtils2.dip2px(activity, 1),
                activity!!.resources.getColor(R.color.color_divider_main)
            )
        )
        adapter =
            MessageCommentAdaprer(datas)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        //刷新回调
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .a(CommentMessageRefreshListener(this))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .a(CommentMessageLoadMoreListener(this))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.g()
    }

    override fun getDataFromServer() {

    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
    }

    /**
     * Reads currentPage, rows and timestamp at call time. Page 3 with 10 rows sends page=3,
     * rows=10 and timestamp. Page 1 sends only page=1 and rows=10.
     */
    fun getReviewInfos() {
        val params = JSONObject()
        params["page"] = currentPage
        params["rows"] = rows
        if (currentPage > 1) {
            params["timestamp"] = timestamp
        }
        // The reply is handled in CommentMessageCallback, which gets this fragment.
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_INFOS_URL, "GET", params, CommentMessageCallback(this))
    }
}
