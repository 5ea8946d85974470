/*
 * On success closes the progress dialog, clears the saved tempComment and sets isResultOk; a
 * failed response runs the BaseCallback handler before closing the dialog. Network errors are not
 * overridden here, so only the inherited handler sees them.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CommentLoadCallback(private val activity: AllCommentActivity) : BaseCallback() {
    override fun handleData(baseResponseBean: BaseResponseBean) {
        activity.dismissMyProgressDialog()
        activity.tempComment = ""
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).g()
        activity.isResultOk = true
    }

    override fun onFailResponse(bean: BaseResponseBean?) {
        // On failure tempComment is left as it was.
        super.onFailResponse(bean)
        activity.dismissMyProgressDialog()
    }
}
