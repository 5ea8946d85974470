/*
 * Handler on a supplied Looper that turns upload results into the next avatar step. A returned
 * path is kept in imagePath and passed to postAvatarUrl; a failure closes the progress dialog and
 * shows a retry toast.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

class ChangeAvatarHandler extends Handler {
    final ChangeAvatarActivity activity;

    ChangeAvatarHandler(ChangeAvatarActivity activity, Looper looper) {
        // handleMessage runs on the thread that owns the given looper, not on the thread that sent
        // the message.
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        // 6 carries the uploaded image path, 4 signals a failed upload
        if (what == 6) {
            activity.imagePath = (String) message.obj;
            activity.postAvatarUrl(activity.imagePath);
        } else if (what == 4) {
            activity.dismissMyProgressDialog();
            ToastUtil.show2(activity.getString(R.string.try_again));
        }
    }
}
