/*
 * Prepares a reply to a tapped comment: records the comment id and its author's uid on the
 * activity, builds a "reply <name>" hint and opens the reply dialog with it.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.CommentReviewBean;
import com.veldavia.cocok.listener.OnViewClickListener;

class VideoDetailCommentClickListener implements OnViewClickListener {
    final VideoDetailActivity activity;

    VideoDetailCommentClickListener(VideoDetailActivity videoDetailActivity) {
        super();
        this.activity = videoDetailActivity;
    }

    @Override
    public void onViewClick(View view) {
        CommentReviewBean commentReviewBean = (CommentReviewBean) view.getTag();
        // Mode 2 pairs with replyTarget and replyReviewId set below; VideoDetailCommentListener
        // uses mode 1 with an empty hint.
        activity.replyMode = 2;
        activity.replyTarget = commentReviewBean.id;
        activity.replyReviewId = commentReviewBean.from_uid;
        String str = commentReviewBean.from_username;
        // In both branches the author suffix is added only when the commenter's name equals
        // authorName, so a name X matching the author yields X followed by the author string.
        if (commentReviewBean.from_is_official == 1) {
            if (str.equals(activity.authorName)) {
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(activity.getString(R.string.author));
                str = sb.toString();
            }
        } else if (str.equals(activity.authorName)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str);
            sb2.append(activity.getString(R.string.author));
            str = sb2.toString();
        }
        // The hint is the reply string, a space, then the possibly suffixed name.
        StringBuilder sb3 = new StringBuilder();
        sb3.append(activity.getString(R.string.reply));
        sb3.append(" ");
        sb3.append(str);
        activity.showReplyDialog(sb3.toString());
    }
}
