/*
 * Callback whose only effect is fragment.dismissLoading(). All three overrides call it, and none
 * calls its super method, so the base JsonCallback handling is bypassed and the response body is
 * ignored.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import okhttp3.Call
import java.io.IOException

class MyWorksStatusFailErrorCallback(
    private val fragment: MyWorksStatusFailFragment
) : JsonCallback() {
    
    override fun onResponse(response: BaseResponseBean?) {
        fragment.dismissLoading()
    }
    
    override fun handleData(baseResponseBean: BaseResponseBean) {
        fragment.dismissLoading()
    }
    
    override fun onFailure(call: Call?, e: IOException?) {
        fragment.dismissLoading()
    }
}
