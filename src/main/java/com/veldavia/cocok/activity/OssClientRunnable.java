/*
 * Builds an OSSClient from the STS credentials in a PolicyBean on whatever thread runs it. It then
 * sends the client as a Message with what 1 to the activity's handler. It reads uploadEndpoint
 * from callback.activity, so PolicyCallback2 has to store the endpoint before starting the thread,
 * which it does.
 */
package com.veldavia.cocok.activity;

import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.PolicyBean;

// OSS客户端构造线程
class OssClientRunnable implements Runnable {
    final PolicyCallback2 callback;
    final PolicyBean policy;

    OssClientRunnable( PolicyCallback2 callback,  PolicyBean policy) {
        this.callback = callback;
        this.policy = policy;
    }

    @Override
    public void run() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                policy.AccessKeyId, policy.AccessKeySecret, policy.SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are 30 * 1000 ms = 30 s; up to 5 requests run at once, and a failed request is
        // retried up to 3 times.
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
        OSSClient client = new OSSClient(MyApplication.getContext(), "https://" + callback.activity.uploadEndpoint, credentialProvider, conf);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = client;
        callback.activity.handler.sendMessage(msg);
    }
}
