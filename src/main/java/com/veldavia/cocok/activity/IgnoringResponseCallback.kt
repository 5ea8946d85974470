/*
 * A JsonCallback whose response, data and failure handlers all do nothing. Because onResponse does
 * not call super, the base class's own response handling is skipped as well.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import okhttp3.Call
import java.io.IOException

class IgnoringResponseCallback : JsonCallback() {
    override fun onResponse(bean: BaseResponseBean?) {
        //do nothing
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
    }

    override fun onFailure(call: Call?, e: IOException?) {
    }

}
