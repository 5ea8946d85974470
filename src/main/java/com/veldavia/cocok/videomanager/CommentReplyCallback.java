/*
 * After a reply is accepted, clears the draft and raises the review count on the current video and
 * in the action adapter, with no toast. If the comment dialog is open, it reloads comments as a
 * refresh from page 1.
 */
package com.veldavia.cocok.videomanager;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class CommentReplyCallback extends JsonCallback {
    final AlivcVideoPlayView owner;

    CommentReplyCallback(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        super.onResponse(response);
    }

    @Override
    public void handleData(@NonNull BaseResponseBean data) {
        owner.draftText = "";
        // A reply counts toward the same review total as a top-level comment.
        owner.reviewCount++;
        owner.videoAdapter.getDataList().get(owner.currentPosition).review_count = owner.reviewCount;
        owner.actionAdapter.updateReviewCount(owner.currentPosition, owner.reviewCount);
        // Resetting page to 1 and re-enabling load-more before getAllComment lets paging start
        // over after the refresh.
        if (owner.commentDialog != null && owner.commentDialog.isShowing()) {
            owner.refreshing = true;
            owner.page = 1;
            if (owner.commentLayout != null) {
                owner.commentLayout.setLoadMoreEnabled(true);
            }
            owner.getAllComment();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
    }
}
