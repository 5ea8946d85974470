/*
 * Handler on the looper it is given, for the video publish screen. For what 6 it stores the head
 * picture URL from obj, with size parameters when known, and then runs fetchDraftDetail. For what
 * 4 it dismisses the progress dialog and shows try_again; it ignores other values.
 */
package com.veldavia.cocok.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.widgets.ProgressImageView;

class VideoPublishHandler extends Handler {
    final VideoPublishActivity activity;
    final  ProgressImageView progressView;

    VideoPublishHandler(VideoPublishActivity activity, Looper looper, ProgressImageView progressView) {
        super(looper);
        this.activity = activity;
        this.progressView = progressView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 6) {
            activity.headPicUrl = (String) msg.obj;
            // Both sizes must be positive. For example, 300 by 400 turns url into
            // url?width=300&height=400, while a zero size leaves it unchanged.
            if (progressView.getMyHeight() > 0 && progressView.getMyWidth() > 0) {
                activity.headPicUrl = activity.headPicUrl + "?width=" + progressView.getMyWidth() + "&height=" + progressView.getMyHeight();
            }
            activity.fetchDraftDetail();

        } else if (msg.what == 4) {
            activity.dismissMyProgressDialog();
            ToastUtil.show2(activity.getString(R.string.try_again));

        }
    }
}
