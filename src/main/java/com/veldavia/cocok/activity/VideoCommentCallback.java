package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * Success handler for a video comment on VideoDetailActivity. It clears the saved draft, adds one
 * to the visible comment count, shows the counter and reloads the comments. Unlike
 * CommentSendCallback, it shows no toast. Failures and errors go only to the parent callback's
 * handling.
 */
class VideoCommentCallback extends JsonCallback {

    final VideoDetailActivity activity;

    VideoCommentCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponseBean errorInfo) {
        super.onError(errorInfo);
    }


    @Override
    public void handleData(@NonNull BaseResponseBean response) {
        activity.replyDraft = "";
        activity.totalCount = activity.totalCount + 1;
        activity.countText.setText(activity.totalCount + "");
        activity.countText.setVisibility(View.VISIBLE);
        activity.loadComments();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
    }
}
