/*
 * Callback for VideoDetailActivity's dislike request. Errors and failures are not overridden, so
 * JsonCallback's own handling applies to them.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;

/**
 * On success this only shows the dislike_success toast. No state on the activity changes.
 */
class VideoDislikeCallback extends JsonCallback {
    final VideoDetailActivity activity;

    VideoDislikeCallback(VideoDetailActivity a) {
        activity = a;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean responseBean) {
        ToastUtil.show2(activity.getString(R.string.dislike_success));
    }
}
