/*
 * Handles the like-and-collection total for the mine screen. While the fragment's activity is
 * alive and not finishing, it parses the JSON data string and reads like_store_total. A positive
 * total is shown with a localized suffix in tv_lc_count, and any other value hides that view.
 */
package com.veldavia.cocok.fragment

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback

/**
 *说明：获取点赞和收藏总数回调
 */
class LikeCountCallback(private val fragment: MineFragment) :
    JsonCallback() {
  
  override fun handleData(baseResponseBean: BaseResponseBean) {
    if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
      val data = baseResponseBean.data
      if (data != null) {
        try {
          val jsonObject = JSON.parseObject(data)
          val likeStoreCount = jsonObject.getIntValue("like_store_total") //点赞和收藏数量
          // A missing key reads as 0 through getIntValue, so it hides the view just as a zero
          // total does; parse errors are swallowed and leave the view unchanged.
          if (likeStoreCount > 0) {
            //设置点赞和收藏总数
            fragment.requireView().findViewById<TextView>(R.id.tv_lc_count).text =
                likeStoreCount.toString() + " " + fragment.getString(R.string.likes_collections)
            fragment.requireView().findViewById<TextView>(R.id.tv_lc_count).visibility =
                View.VISIBLE
          } else
            fragment.requireView().findViewById<TextView>(R.id.tv_lc_count).visibility = View.GONE
        } catch (e: Exception) {
        }
      }
    }
  }
  
  
}
