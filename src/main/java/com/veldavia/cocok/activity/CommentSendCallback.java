/*
 * Success handler for sending a comment from VideoDetailActivity. It shows a confirmation toast,
 * clears the saved draft and adds one to the visible comment count. It then reloads the comment
 * list through loadComments.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;

class CommentSendCallback extends JsonCallback {

    final VideoDetailActivity activity;

    CommentSendCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponseBean errorInfo) {
        super.onError(errorInfo);
    }


    @Override
    public void handleData(@NonNull BaseResponseBean response) {
        ToastUtil.show2(activity.getString(R.string.send_comment_tip));
        // The draft is cleared only after the server accepts the comment, so a failed send keeps
        // the text the dismiss listener saved.
        activity.replyDraft = "";
        activity.totalCount = activity.totalCount + 1;
        activity.countText.setText(activity.totalCount + "");
        activity.countText.setVisibility(View.VISIBLE);
        activity.loadComments();
    }
}
