/*
 * Builds an OSS client from the temporary credentials in a PolicyBean. This runs on the worker
 * thread that PolicyRequestCallback starts, and it hands the client to the activity's handler as
 * message what 1. OssClientHandler then uses it to load the cover for upload. ossEndpoint must
 * already be set on the activity before this runs.
 */
package com.veldavia.cocok.activity;

import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.PolicyBean;

class OssClientCreator2 implements Runnable {

    final PolicyRequestCallback owner;
    final PolicyBean policy;

    OssClientCreator2(PolicyRequestCallback owner, PolicyBean policy) {
        this.owner = owner;
        this.policy = policy;
    }

    @Override
    public void run() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                policy.AccessKeyId,
                policy.AccessKeySecret,
                policy.SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are each 30 * 1000 = 30000 ms. At most 5 requests run at
        // once, and a failed request is retried up to 3 times.
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
        OSSClient ossClient = new OSSClient(MyApplication.getContext(), "https://" + owner.activity.ossEndpoint, credentialProvider, conf);
        // The client is passed by message because it is built off the main thread, and the handler
        // receives it on the handler's own thread.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = ossClient;
        owner.activity.handler.sendMessage(message);
    }
}
