/*
 * Shows a paged list of notices in a RecyclerView. initData sets up the list, creates the adapter
 * over datas and attaches the refresh and load-more listeners to refresh_layout. getNotice
 * requests one page from ARTICLE_NOTICE_URL using the currentPage, rows and timestamp fields. The
 * response goes to NotifyMessageCallback, which is given this fragment.
 */
package com.veldavia.cocok.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MessageNoticeAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.MessageNoticeBean
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import kotlinx.android.synthetic.main.fragment_notify_message_layout.*

class NotifyMessageFragment : BaseFragment() {
  
  var isRefresh = false //记录下拉刷新中
  var timestamp = 0L //接口需要的参数
  var adaprer: MessageNoticeAdapter? = null
  // Page numbers start at 1, and a page-1 request carries no timestamp.
  var currentPage = 1
  var rows = 10
  var datas: ArrayList<MessageNoticeBean> = arrayListOf()
  
  companion object {
    fun newInstance(): NotifyMessageFragment {
      val fragment = NotifyMessageFragment()
      val args = Bundle()
      fragment.arguments = args
      return fragment
    }
  }
  
  override fun getLayoutId(): Int {
    return R.layout.fragment_notify_message_layout
  }
  
  override fun getPageTitle(): String {
    return ""
  }
  
  override fun isShowArrow(): Boolean {
    return false
  }
  
  override fun getDataFromServer() {
  }
  
  override fun initData() {
    recyclerView.setNestedScrollingEnabled(false)
    recyclerView.setLayoutManager(LinearLayoutManager(activity))
    // Adds a 1dp divider, converted to pixels, in the main divider color; activity!! throws if the
    // fragment is not attached.
    recyclerView.addItemDecoration(
        HorizontalItemDivider2(
            activity,
            0,
            ScreenUtils2.dp2px(activity, 1),
            activity!!.resources.getColor(R.color.color_divider_main)
        )
    )
    
    adaprer = MessageNoticeAdapter(datas)
    recyclerView.setAdapter(adaprer)
    
    
    refresh_layout.a(NotifyMessageRefreshListener(this))
    refresh_layout.a(NotifyMessageLoadMoreListener(this))
    refresh_layout.g()
    
  }
  
  
  override fun onDestroyView() {
    super.onDestroyView()
  }
  
  override fun onClick(v: View?) {
  }
  
  //从服务端获取公告数据
  fun getNotice() {
    val param = JSONObject()
    param.put("page", currentPage);
    param.put("rows", rows);
    // Only pages after the first send timestamp. For page 1 the key is left out entirely rather
    // than sent as 0.
    if (currentPage > 1) {
      param.put("timestamp", timestamp);
    }
    
    val url: String = ServerConfig.ApiUrls.ARTICLE_NOTICE_URL
    HttpEngine.send(
        url, "GET", param, NotifyMessageCallback(
            this
        )
    )
  }
}
