/*
 * Runs on the worker thread started by AvatarPolicyCallback. It builds an OSSClient from the
 * policy bean's STS key id, secret and token, with 30-second connection and socket timeouts, at
 * most 5 concurrent requests and 3 retries. It then posts the client as message what 1 to the
 * activity's handler, to be used on that handler's thread.
 */
package com.veldavia.cocok.activity;

import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.PolicyBean;

class OssClientCreator implements Runnable {
    final AvatarPolicyCallback owner;
    final PolicyBean bean;

    OssClientCreator(AvatarPolicyCallback owner, PolicyBean bean){
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(bean.AccessKeyId, bean.AccessKeySecret, bean.SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数
        OSSClient ossClient = new OSSClient(MyApplication.getContext(), "https://" + owner.activity.endpoint,
                credentialProvider, conf);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = ossClient;
        owner.activity.handler.sendMessage(message);
    }
}
