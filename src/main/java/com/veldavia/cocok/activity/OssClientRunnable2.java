/*
 * Runs on the thread started by ChangeAvatarPolicyCallback. It builds an OSS client from the
 * policy's STS key, secret and token, then sends the client to the activity's handler as message
 * what 1.
 */
package com.veldavia.cocok.activity;

import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.PolicyBean;

class OssClientRunnable2 implements Runnable {
    final ChangeAvatarPolicyCallback owner;

    final PolicyBean policy;

    OssClientRunnable2(ChangeAvatarPolicyCallback owner, PolicyBean bean) {
        this.owner = owner;
        this.policy = bean;
    }

    @Override
    public void run() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(policy.AccessKeyId, policy.AccessKeySecret, policy.SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are 30000 ms; at most 5 requests run at once, and a failed request is retried
        // up to 3 times.
        conf.setConnectionTimeout(30000);
        conf.setSocketTimeout(30000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(3);
        OSSClient client = new OSSClient(MyApplication.getContext(), "https://" + owner.activity.ossDir, credentialProvider, conf);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = client;
        owner.activity.handler.sendMessage(msg);
    }
}
