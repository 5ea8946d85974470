/*
 * Main-thread handler that takes the OSSClient built by OssPolicyCallback and starts the essay's
 * image upload with it.
 */
package com.veldavia.cocok.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.sdk.android.oss.OSSClient

/**
 * WriteEssayActivity's main-thread handler. Message 1 carries the OSSClient that OssPolicyCallback
 * built; the essay's images are then uploaded with it to the bucket and endpoint of that policy.
 * Other messages are ignored.
 */
class WriteEssayHandler(private val activity: WriteEssayActivity) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // isFinishing stops an upload from starting for an activity that is already closing.
        if (msg.what == MSG_OSS_CLIENT && !activity.isFinishing) {
            val client = msg.obj as? OSSClient
            // The client is kept on the activity as well as passed straight to uploadFiles.
            activity.ossClient = client
            activity.uploadFiles(client, activity.mBucket, activity.endpoint)
        }
    }

    companion object {
        const val MSG_OSS_CLIENT = 1
    }
}
