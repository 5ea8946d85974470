/*
 * After a new top-level comment is accepted, shows a confirmation toast, clears the draft and
 * raises the review count on both the video data and the action adapter. If the comment dialog is
 * open, it reloads the comments from page 1.
 */
package com.veldavia.cocok.videomanager;

import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;

class CommentPostCallback extends JsonCallback {
    final AlivcVideoPlayView owner;

    CommentPostCallback(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        super.onResponse(response);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean data) {
        ToastUtil.show2(owner.getContext().getString(R.string.send_comment_tip));
        owner.draftText = "";
        // The count goes up by one locally instead of being re-read, and is written to the item at
        // currentPosition.
        owner.reviewCount++;
        owner.videoAdapter.getDataList().get(owner.currentPosition).review_count = owner.reviewCount;
        owner.actionAdapter.updateReviewCount(owner.currentPosition, owner.reviewCount);
        // The reload is a refresh, so CommentLoadCallback clears the list and shows the new
        // comment among the fresh results.
        if (owner.commentDialog != null && owner.commentDialog.isShowing()) {
            owner.refreshing = true;
            owner.page = 1;
            if (owner.commentLayout != null) {
                owner.commentLayout.setLoadMoreEnabled(true);
            }
            owner.getAllComment();
        }
    }
}
