/*
 * Handles the result of sending a comment or reply for AllCommentActivity; every outcome closes
 * the progress dialog, and failures run the BaseCallback handler first.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class CommentSubmitCallback(private val activity: AllCommentActivity) : BaseCallback() {
    override fun handleData(baseResponseBean: BaseResponseBean) {
        // Success clears the saved tempComment and sets isResultOk.
        activity.dismissMyProgressDialog()
        activity.tempComment = ""
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).g()
        activity.isResultOk = true
    }

    override fun onFailResponse(bean: BaseResponseBean?) {
        // On failure only the dialog is closed; tempComment stays.
        super.onFailResponse(bean)
        activity.dismissMyProgressDialog()
    }

    /**
     * A network error is handled like a failed response: the inherited handler runs, the dialog
     * closes and tempComment is kept.
     */
    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        activity.dismissMyProgressDialog()
    }
}
