package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.BaseCallback
import com.veldavia.cocok.utils.ToastUtil

class ArticleDislikeCallback(private val activity: ArticleDetailsActivity) : BaseCallback() {
    /**
     * Only success is handled here; failures use the inherited BaseCallback handlers.
     */
    override fun handleData(baseResponseBean: BaseResponseBean) {
        ToastUtil.show2(activity.getString(R.string.dislike_success))
    }
}
