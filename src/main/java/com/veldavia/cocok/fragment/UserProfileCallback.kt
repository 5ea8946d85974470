/*
 * Stores the parsed user profile in MineFragment.userProfileBean even when the activity is gone.
 * It applies the profile to the screen only while the activity exists and is not finishing.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.UserProfileBean
import com.veldavia.cocok.net.callback.JsonCallback2
import okhttp3.Call
import java.io.IOException

/**
 * 说明：获取用户资料信息
 */
class UserProfileCallback(private val fragment: MineFragment) :
    JsonCallback2<UserProfileBean>() {
  
  override fun handleResult(userProfileBean: UserProfileBean) {
    fragment.userProfileBean = userProfileBean
    if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
      fragment.applyUserProfile(fragment.userProfileBean!!)
    }
  }
  
  /**
   * Both the failure and the success overrides only delegate to JsonCallback2 and add no behavior.
   */
  override fun onFailure(call: Call?, e: IOException?) {
    super.onFailure(call, e)
  }
  
  override fun onSuccess(baseResponseBean: BaseResponseBean?) {
    super.onSuccess(baseResponseBean)
  }
  
}
