/*
 * Runs on the given looper and reacts to upload results for the profile editor. Every message
 * first closes the activity's progress dialog. A what of 6 stores msg.obj as the avatar path and
 * submits the profile again, and a what of 4 shows a retry toast.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

class EditInfoHandler extends Handler {
    final EditInfoActivity activity;

    EditInfoHandler(EditInfoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissMyProgressDialog();  // 关闭进度条
        switch (msg.what) {
            // msg.obj must be a String for this case; any other type fails the cast.
            case 6:
                activity.avatarPath = (String) msg.obj; // 更新头像地址
                activity.submitChanges(true, false, false, false, false, false, false); // 更新其余信息
                break;
            case 4:
                ToastUtil.show2(activity.getString(R.string.try_again));
                break;
        }
    }
}
