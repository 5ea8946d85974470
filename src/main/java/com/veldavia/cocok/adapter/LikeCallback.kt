/*
 * Reacts to the result of a like or unlike request. In all three outcomes (IO failure, error
 * response and success) it re-enables the view, so the button becomes usable again. Only success
 * shows a toast.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

internal class LikeCallback(
    private val adapter: MyReleaseAdapter,
    private val view: View,
    private val like: Int
) : JsonCallback() {

    override fun onFailure(call: Call?, e: IOException?) {
        view.isEnabled = true
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        view.isEnabled = true
        // A like of 1 shows the success text; any other value shows the cancel text.
        if (like == 1) {
            ToastUtil.show2(adapter.context.getString(R.string.like_success))
        } else {
            ToastUtil.show2(adapter.context.getString(R.string.like_cancle))
        }
    }

    override fun onError(fail: BaseResponseBean?) {
        view.isEnabled = true
    }
}
