/*
 * Fills the system-notice row on the message screen from a notice list response. The first
 * notice's content and relative creation time are shown. An empty list shows the no-message text
 * and hides the time. Nothing is updated once the fragment's activity is null or finishing.
 */
package com.veldavia.cocok.fragment

import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.MessageNoticeBean
import com.veldavia.cocok.bean.MessageNoticeListBean
import com.veldavia.cocok.net.callback.JsonCallback2
import com.veldavia.cocok.utils.DateUtil
import com.veldavia.cocok.utils.ListUtils

/**
 * 说明：获取系统公告功能
 */
class NoticeListCallback(private val fragment: MessageFragment) :
    JsonCallback2<MessageNoticeListBean>() {
  
  override fun handleResult(listBean: MessageNoticeListBean) {
    if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
      val detail = listBean.detail as? ArrayList<MessageNoticeBean>
      if (!ListUtils.isEmpty(detail)) {
        // Only the first element is shown, and any later notices in the list are ignored.
        val bean = detail!![0]
        fragment.requireView().findViewById<TextView>(R.id.tv_notice_txt).text =
            bean.content
        fragment.requireView().findViewById<TextView>(R.id.tv_notice_time).text =
            DateUtil.formatRelativeDate(fragment.context, bean.create_time)
        fragment.requireView().findViewById<TextView>(R.id.tv_notice_time).visibility =
            View.VISIBLE
      } else {
        fragment.requireView().findViewById<TextView>(R.id.tv_notice_txt).text =
            fragment.getString(R.string.no_message_none)
        // INVISIBLE rather than GONE keeps the time view's space in the row while it shows
        // nothing.
        fragment.requireView().findViewById<TextView>(R.id.tv_notice_time).visibility =
            View.INVISIBLE
      }
    }
  }
  
}
