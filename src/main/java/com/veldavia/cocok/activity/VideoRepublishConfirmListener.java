/*
 * Answers the republish dialog in VideoDetailActivity. Cancel reloads the article detail for the
 * current articleId. Confirm opens VideoEditRePublishActivity with that id and waits for its
 * result under request code 502.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;

import com.veldavia.cocok.listener.ConfirmDialogListener;

class VideoRepublishConfirmListener implements ConfirmDialogListener {
    final VideoDetailActivity activity;

    VideoRepublishConfirmListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.loadArticleDetail(activity.articleId);
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, VideoEditRePublishActivity.class);
        intent.putExtra("articleId", activity.articleId);
        activity.startActivityForResult(intent, 502);
    }
}
