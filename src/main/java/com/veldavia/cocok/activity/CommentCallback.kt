/*
 * Closes out a comment submission on ArticleDetailsActivity: handleData confirms with a toast,
 * empties the activity's tempComment draft and sets isResultOk to true. onSuccess and
 * onNetworkError each run the base handling first and then dismiss the progress dialog.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

class CommentCallback(private val activity: ArticleDetailsActivity) :
    JsonCallback() {
    override fun handleData(baseResponseBean: BaseResponseBean) {
        ToastUtil.show2(activity.getString(R.string.send_comment_tip))
        activity.tempComment = ""
        activity.isResultOk = true
    }

    override fun onSuccess(bean: BaseResponseBean?) {
        super.onSuccess(bean)
        activity.dismissMyProgressDialog()
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        activity.dismissMyProgressDialog()
    }
}
