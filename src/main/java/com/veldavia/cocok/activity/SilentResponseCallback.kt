/*
 * A JsonCallback whose three handlers are all empty, with the same behavior as
 * IgnoringResponseCallback. Because onResponse does not call super, base response handling never
 * runs.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import okhttp3.Call
import java.io.IOException

class SilentResponseCallback : JsonCallback() {
    override fun onResponse(bean: BaseResponseBean?) {
        //do nothing
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
    }

    override fun onFailure(call: Call?, e: IOException?) {
    }

}
