/*
 * Receives the OSS client built by OssClientCreator2 and passes it to loadCoverForUpload. It acts
 * only on messages with what equal to 1.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.OSSClient;

class OssClientHandler extends Handler {

    final VideoPublishActivity activity;

    OssClientHandler(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            OSSClient ossClient = (OSSClient) msg.obj;
            activity.loadCoverForUpload(ossClient);
        }

    }
}
