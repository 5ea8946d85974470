/*
 * Handler created on the constructing thread's Looper. It receives an OSSClient built elsewhere as
 * message what 1 and hands it to the activity's uploadToOss; any other code is ignored.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.OSSClient;

class ChangeAvatarOssHandler extends Handler {
    final ChangeAvatarActivity activity;

    ChangeAvatarOssHandler(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            OSSClient client = (OSSClient) message.obj;
            activity.uploadToOss(client);
        }
    }
}
