/*
 * Shows MessageReviewInfos fetched page by page from ARTICLE_LIKE_STORE_MESSAGE_URL in a
 * RecyclerView. initData wires up the list, the adapter, and the load-more and refresh listeners,
 * each given this fragment. getLikeStoreMessage sends a GET request whose result goes to
 * LikeMessageCallback. Paging state lives in public fields, so those helper classes can read and
 * update it.
 */
package com.veldavia.cocok.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MessageLikeAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.MessageReviewInfos
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.fragment_like_message_layout.*

class LikeMessageFragment : BaseFragment() {

    var isRefresh = false
    // Sent with a request only when currentPage is above 1; the first page goes out without it.
    var timestamp: Long = 0
    var adapter: MessageLikeAdapter? = null
    var currentPage = 1
    // Page size sent as rows, 10 per request.
    var rows = 10
    // Backing list handed to MessageLikeAdapter in initData.
    var datas = ArrayList<MessageReviewInfos>()
    override fun isShowArrow(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_like_message_layout
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Draws a 1dp divider in color_divider_main between rows; activity!! throws if the
        // fragment is not attached.
        recyclerView.addItemDecoration(HorizontalItemDivider2(activity, 0, ScreenUtils2.dp2px(activity, 1f), activity!!.resources.getColor(R.color.color_divider_main)))
        adapter = MessageLikeAdapter(datas)
        recyclerView.adapter = adapter
        refresh_layout.a(LikeMessageLoadMoreListener(this))
        refresh_layout.a(LikeMessageRefreshListener(this))
        refresh_layout.g()
    }

    override fun getDataFromServer() {

    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun getLikeStoreMessage() {
        val jsonParams = JSONObject()
        jsonParams.put("page", currentPage)
        jsonParams.put("rows", rows)
        // Example: currentPage 1 sends page=1 and rows=10; currentPage 3 also adds the stored
        // timestamp.
        if (currentPage > 1) {
            jsonParams.put("timestamp", timestamp)
        }
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_LIKE_STORE_MESSAGE_URL, "GET", jsonParams, LikeMessageCallback(this@LikeMessageFragment))
    }

    companion object {
        fun newInstance(): LikeMessageFragment {
            val fragment = LikeMessageFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
