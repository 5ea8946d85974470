/*
 * Network callback for a like request that turns the like control back on when the request ends,
 * whether through onFailure, onResponse or handleData.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import okhttp3.Call
import java.io.IOException

class LikeCallback2 internal constructor(private val view: View, private val action: Int) : JsonCallback() {

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)

        view.isEnabled = true
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        view.isEnabled = true
        // An action of 1 means a like was added and shows the like-success text; any other value
        // shows the cancel text.
        if (action == 1) {
            ToastUtil.show2(UserSessionManager.context.getString(R.string.like_success))
        } else {
            ToastUtil.show2(UserSessionManager.context.getString(R.string.like_cancle))
        }
    }

    override fun onResponse(bean: BaseResponseBean?) {
        super.onResponse(bean)

        view.isEnabled = true
    }

}
