/*
 * Passes a parsed new-message count to MessageFragment.updateMsgCount, but only while the
 * fragment's activity exists and is not finishing.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.NewMsgCountBean
import com.veldavia.cocok.net.callback.JsonCallback2

class NewMsgCountCallback(private val fragment: MessageFragment) :
    JsonCallback2<NewMsgCountBean>() {
  
  override fun handleResult(bean: NewMsgCountBean) {
    if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
      fragment.updateMsgCount(bean)
    }
  }
  
}
