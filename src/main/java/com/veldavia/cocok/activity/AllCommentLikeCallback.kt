/*
 * Handles the reply to a like or unlike request on the comment screen. Every outcome re-enables
 * the aiv_like image: network error, business error and success. On success it also sets the
 * activity's isResultOk and shows a toast picked by type.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.AppCompatImageView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

class AllCommentLikeCallback(private val activity: AllCommentActivity, private val type: Int) : JsonCallback() {

    override fun onNetworkError(call: Call?, e: IOException?) {
        activity.findViewById<AppCompatImageView>(R.id.aiv_like).isEnabled = true
    }

    override fun handleData(respData: BaseResponseBean) {
        activity.findViewById<AppCompatImageView>(R.id.aiv_like).isEnabled = true
        // isResultOk is set only when the request succeeds.
        activity.isResultOk = true
        // Any type other than 1 shows the like_cancle message, not just one specific code.
        if (type == 1) {
            ToastUtil.show2(activity.getString(R.string.like_success))
        } else {
            ToastUtil.show2(activity.getString(R.string.like_cancle))
        }
    }

    override fun onBusinessError(errorData: BaseResponseBean?) {
        activity.findViewById<AppCompatImageView>(R.id.aiv_like).isEnabled = true
    }
}
