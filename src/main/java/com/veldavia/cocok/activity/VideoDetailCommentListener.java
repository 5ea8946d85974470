/*
 * Action listener for the video's comment area; only a reply action has an effect, switching the
 * activity to reply mode 1 and opening the reply dialog with an empty hint.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.listener.CommentItemActionListener;

class VideoDetailCommentListener implements CommentItemActionListener {
    final VideoDetailActivity activity;

    VideoDetailCommentListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onReply(View view) {
        // Setting the mode first ensures the dialog starts with mode 1 rather than a mode left by
        // an earlier reply to a comment.
        activity.replyMode = 1;
        activity.showReplyDialog("");
    }

    @Override
    public void onLike(View view) {
    }

    @Override
    public void onShare(View view) {
    }

    @Override
    public void onMore(View view) {
    }
}
