/*
 * Receives the OSS client built on a worker thread and hands it to uploadAvatar on
 * AvatarAndNickNameStepActivity, acting only on what 1. The no-argument Handler constructor ties
 * it to the looper of the thread that creates it.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.OSSClient;

class AvatarUploadHandler extends Handler {
    final AvatarAndNickNameStepActivity activity;

    AvatarUploadHandler(AvatarAndNickNameStepActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1){
            // OssClientCreator posts what 1 with an OSSClient in obj; this cast relies on that
            // pairing.
            OSSClient obj = (OSSClient) msg.obj;
            activity.uploadAvatar(obj);
        }
    }
}
