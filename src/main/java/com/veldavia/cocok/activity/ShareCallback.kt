/*
 * Receives the result of the Facebook share dialog opened from ShareBoardClickListener. Success
 * and cancel are ignored, while an error prints its stack trace and shows its message as a toast.
 */
package com.veldavia.cocok.activity

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.veldavia.cocok.utils.ToastUtil

class ShareCallback : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result?) {
    }

    override fun onCancel() {
    }

    override fun onError(e1: FacebookException?) {
        e1!!.printStackTrace()
        ToastUtil.show2("${e1.message}")
    }
}
