package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

class ArticleDislikeCallback(private val activity: ArticleDetailsActivity) : BaseCallback() {
    /**
     * Only success shows a toast of its own; failures use the inherited BaseCallback handlers.
     * Every outcome closes the progress dialog cancelRecommended opened.
     */
    override fun handleData(baseResponseBean: BaseResponseBean) {
        activity.dismissMyProgressDialog()
        ToastUtil.show2(activity.getString(R.string.dislike_success))
    }

    override fun onFailResponse(bean: BaseResponseBean?) {
        super.onFailResponse(bean)
        activity.dismissMyProgressDialog()
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        activity.dismissMyProgressDialog()
    }
}
