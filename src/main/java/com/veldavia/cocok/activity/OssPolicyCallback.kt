/*
 * Turns an STS policy answer into an OSS client for the essay upload. handleResult checks the
 * status, copies the bucket and endpoint onto WriteEssayActivity, builds the client off the main
 * thread, and passes it to the activity's handler in a Message. The other overrides only end the
 * wait; onError and onFailure leave any user message to the base class.
 */
package com.veldavia.cocok.activity

import android.os.Message
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.veldavia.cocok.R
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.PolicyBean
import com.veldavia.cocok.net.callback.BeanCallback
import com.veldavia.cocok.utils.ToastUtil
import okhttp3.Call
import java.io.IOException

/**
 * The OSS upload credentials (OSS_TOKEN_URL) before WriteEssayActivity uploads the essay's
 * images. StatusCode 200 keeps bucket and endpoint on the activity and builds the client on a
 * worker thread; the client reaches WriteEssayHandler as message 1, which starts the upload. Any
 * other answer closes the progress dialog; a bad status also asks the user to try again.
 */
class OssPolicyCallback(private val essayActivity: WriteEssayActivity) : BeanCallback<PolicyBean>() {

    override fun handleResult(policy: PolicyBean) {
        // Any status but 200 counts as a failure, even when the body carries credentials.
        if (policy.StatusCode != 200) {
            essayActivity.dismissMyProgressDialog()
            ToastUtil.show2(essayActivity.getString(R.string.try_again))
            return
        }
        // Stored before the thread starts: the endpoint is a bare host, used for the client here
        // and for the upload paths later.
        essayActivity.mBucket = policy.Bucket ?: ""
        essayActivity.endpoint = policy.Endpoint ?: ""
        // Copied into a local so that the thread uses the value stored now.
        val endpoint = essayActivity.endpoint
        Thread {
            val credentialProvider = OSSStsTokenCredentialProvider(
                policy.AccessKeyId, policy.AccessKeySecret, policy.SecurityToken)
            val conf = ClientConfiguration()
            // 30 s to connect and to read, 5 requests at once, 3 retries.
            conf.setConnectionTimeout(30 * 1000)
            conf.setSocketTimeout(30 * 1000)
            conf.setMaxConcurrentRequest(5)
            conf.setMaxErrorRetry(3)
            // The bare host gets the https scheme here. The application context is used, so the
            // client keeps no reference to the activity.
            val client = OSSClient(MyApplication.getContext(), "https://$endpoint", credentialProvider, conf)
            val message = Message.obtain()
            // The client travels in obj, so the handler has to cast it back to OSSClient; sending
            // the message moves the work back to the main thread.
            message.what = WriteEssayHandler.MSG_OSS_CLIENT
            message.obj = client
            essayActivity.hander.sendMessage(message)
        }.start()
    }

    /**
     * An empty answer is treated like a bad status: the dialog closes and "try again" is shown.
     */
    override fun onEmpty(data: PolicyBean?) {
        essayActivity.dismissMyProgressDialog()
        ToastUtil.show2(essayActivity.getString(R.string.try_again))
    }

    override fun onError(bean: BaseResponseBean?) {
        super.onError(bean)
        essayActivity.dismissMyProgressDialog()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        essayActivity.dismissMyProgressDialog()
    }
}
