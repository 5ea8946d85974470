package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommentSubmitCallback(private val activity: AllCommentActivity) : BaseCallback() {
    override fun handleData(baseResponseBean: BaseResponseBean) {
        // Success clears the saved draftContent and sets isResultOk.
        activity.dismissMyProgressDialog()
        activity.draftContent = ""
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).g()
        activity.isResultOk = true
    }

    override fun onFailResponse(bean: BaseResponseBean?) {
        // On failure only the dialog is closed; draftContent stays.
        super.onFailResponse(bean)
        activity.dismissMyProgressDialog()
    }
}
