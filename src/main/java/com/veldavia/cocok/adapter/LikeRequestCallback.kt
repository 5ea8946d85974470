/*
 * Response handler for a like or unlike request. Every outcome (an I/O failure, handled data, or
 * finish) re-enables the button that started the request. Handled data also shows a toast chosen
 * by likeAction: 1 shows the like-success text, and any other value shows the like-cancelled text.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

class LikeRequestCallback(
    private val adapter: CommunityAdapter,
    private val button: View,
    private val likeAction: Int
) : JsonCallback() {
    override fun onFailure(call: Call?, e: IOException?) {
        button.isEnabled = true
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        button.isEnabled = true
        if (likeAction == 1) {
            ToastUtil.show2(adapter.context.getString(R.string.like_success))
        } else {
            ToastUtil.show2(adapter.context.getString(R.string.like_cancle))
        }
    }

    override fun onFinish(bean: BaseResponseBean?) {
        button.isEnabled = true
    }
}
