/*
 * Handler on the looper of the thread that constructs it: a message with what 1 carries an
 * OSSClient in obj, which is passed to uploadAvatarToOss; other what values are ignored.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.OSSClient;

class EditInfoHandler2 extends Handler{
    final EditInfoActivity activity;

    EditInfoHandler2( EditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            OSSClient ossClient = (OSSClient) msg.obj;
            activity.uploadAvatarToOss(ossClient);
        }
    }
}
