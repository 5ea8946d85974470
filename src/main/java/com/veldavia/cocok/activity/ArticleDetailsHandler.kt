/*
 * Handler that maps message codes for ArticleDetailsActivity: code 1 calls openWhatsApp, code 0
 * shows a try-again toast, and any other code or a null message does nothing.
 */
package com.veldavia.cocok.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ToastUtil

@SuppressLint("HandlerLeak")
internal class ArticleDetailsHandler(private val activity: ArticleDetailsActivity) : Handler() {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg?.what == 1) {
            activity.openWhatsApp()
        } else if (msg?.what == 0) {
            ToastUtil.show2(activity.getString(R.string.try_again))
        }
    }
}
