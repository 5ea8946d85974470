/*
 * Fills the official-announcement row on the message screen from a raw JSON data string. The
 * string is parsed into BaseCommuntiyBean, and the first ArticleBean in detail supplies the title
 * and relative publish time. An empty string or an empty detail list shows the no-message text and
 * hides the time. Nothing runs once the activity is null or finishing, and any exception is
 * swallowed, so the row keeps its previous state.
 */
package com.veldavia.cocok.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.BaseCommuntiyBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.DateUtil
import com.veldavia.cocok.utils.ListUtils

/**
 * 说明：获取官方公告功能
 */
class OfficialNoticeCallback(private val fragment: MessageFragment) :
    JsonCallback() {
  
  override fun handleData(baseResponseBean: BaseResponseBean) {
    if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
      val responseData = baseResponseBean.data
      
      
      try {
        if (TextUtils.isEmpty(responseData)) {
          //公告为空
          fragment.requireView().findViewById<TextView>(R.id.tv_official_txt).text =
              fragment.getString(R.string.no_message_none)
          fragment.requireView().findViewById<TextView>(R.id.tv_official_time).visibility =
              View.INVISIBLE
          return
        }
        val listBean = JSON.parseObject(
            responseData,
            BaseCommuntiyBean::class.java
        )
        val detail = listBean.detail as? ArrayList<ArticleBean>
        if (ListUtils.isEmpty(detail)) {
          //公告为空
          fragment.requireView().findViewById<TextView>(R.id.tv_official_txt).text =
              fragment.getString(R.string.no_message_none)
          fragment.requireView().findViewById<TextView>(R.id.tv_official_time).visibility =
              View.INVISIBLE
        } else {
          val bean: ArticleBean =
            
            detail!![0]
          // A blank title leaves the earlier text in place while the time is still set. This
          // branch never changes the time view's visibility, so a view hidden by an earlier empty
          // response stays INVISIBLE.
          if (!TextUtils.isEmpty(bean.title))
            fragment.requireView().findViewById<TextView>(R.id.tv_official_txt).text =
                bean.title
          fragment.requireView().findViewById<TextView>(R.id.tv_official_time).text =
              DateUtil.formatRelativeDate(fragment.context, bean.publishTime)
        }
      } catch (e: Exception) {
      }
      
    }
  }
  
 
}
