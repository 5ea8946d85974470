/*
 * Runs on the given Looper and finishes an avatar step for AvatarAndNickNameStepActivity. Every
 * message first closes the progress dialog; then what 6 stores msg.obj as the avatar URL and what
 * 4 shows a retry toast.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

class AvatarStepHandler extends Handler {
    final AvatarAndNickNameStepActivity activity;

    AvatarStepHandler(AvatarAndNickNameStepActivity activity, Looper looper){
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissMyProgressDialog();
        switch (msg.what) {
            case 6:
                // The cast expects a String in obj whenever what is 6.
                String avatarUrl = (String) msg.obj;
                activity.avatarUrl = avatarUrl;
                break;
            case 4:
                ToastUtil.show2(activity.getString(R.string.try_again));
                break;
            default:
                break;
        }
    }
}
