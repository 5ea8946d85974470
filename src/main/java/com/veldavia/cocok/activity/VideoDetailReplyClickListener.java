/*
 * Prepares a reply to a nested reply inside a comment, setting reply mode 2 on the activity,
 * building a "reply <name>" hint and opening the reply dialog.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.CommentReplyBean;
import com.veldavia.cocok.bean.CommentReviewBean;
import com.veldavia.cocok.listener.OnItemClickCallback;

class VideoDetailReplyClickListener implements OnItemClickCallback {
    final VideoDetailActivity activity;

    VideoDetailReplyClickListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onItemClick(int i, View view) {
        CommentReplyBean commentReplyBean = (CommentReplyBean) view.getTag();
        // Position i indexes the activity's comments list to fetch the parent comment; the tapped
        // view's tag carries the reply itself.
        CommentReviewBean commentReviewBean = (CommentReviewBean) activity.comments.get(i);
        activity.replyMode = 2;
        activity.replyTarget = commentReviewBean.id;
        // The target id comes from the parent comment, while the uid and username come from the
        // reply being answered.
        activity.replyReviewId = commentReplyBean.from_uid;
        String str = commentReplyBean.from_username;
        // The official flag is read from the parent comment; either branch appends the author
        // string only when the replier's name equals authorName.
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
        StringBuilder sb3 = new StringBuilder();
        sb3.append(activity.getString(R.string.reply));
        sb3.append(" ");
        sb3.append(str);
        activity.showReplyDialog(sb3.toString());
    }
}
