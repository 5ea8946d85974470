/*
 * RecyclerView adapter that builds each comment row by hand. onBindViewHolder fills the comment's
 * avatar, name, text, time and like state, then inflates one child view per reply into ll_replies.
 * Clicks go to small listener classes that get this adapter back and reach its listeners through
 * the getters. Likes are sent through updateLike, whose CommentLikeCallback enables the button
 * again when the request ends. The context field is captured in onCreateViewHolder and used by
 * binding, displayName and showLike, so those run only after a holder has been created.
 */
package com.veldavia.cocok.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.CommentReplyBean;
import com.veldavia.cocok.bean.CommentReviewBean;
import com.veldavia.cocok.listener.OnItemClickCallback;
import com.veldavia.cocok.listener.OnViewClickListener;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.DateUtil;
import com.veldavia.cocok.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Ref;
import okhttp3.Call;

/**
 * Comment list: one row per top-level comment with its replies below it. A bean with noMore == 1
 * is the end-of-list marker and shows the "no more data" row.
 * The reply button hands the comment (as the view's tag) to moreClickListener; a tap on a reply
 * hands the comment's position and the reply (as the view's tag) to itemClickListener.
 */
public class AllCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types: a regular comment row or the end-of-list row.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_NO_MORE = 1;

    private final List<CommentReviewBean> comments;
    private final OnViewClickListener moreClickListener;
    private final OnItemClickCallback itemClickListener;
    /** Name of the article's author; a commenter with this name gets the author suffix. */
    private final String author;
    /**
     * Null until the first onCreateViewHolder call. Binding always follows creation, so the field
     * is set whenever binding reads it.
     */
    private Context context;

    public AllCommentAdapter(List<CommentReviewBean> comments, OnViewClickListener moreClickListener,
                             OnItemClickCallback itemClickListener, String author) {
        this.comments = comments;
        this.moreClickListener = moreClickListener;
        this.itemClickListener = itemClickListener;
        this.author = author;
    }

    public Context getContext() {
        return context;
    }

    public OnViewClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public OnItemClickCallback getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Sends a like (action 1) or unlike (action 0) for the comment or reply with this id. The
     * button was disabled by the caller; it is enabled again when the request ends.
     */
    public static void updateLike(AllCommentAdapter adapter, String id, View button, int action) {
        // The body is a JSON object, for example {"target_id": "42", "like": 1} for a like.
        JSONObject params = new JSONObject();
        params.put("target_id", id);
        params.put("like", action);
        HttpEngine.post(ServerConfig.ApiUrls.ARTICLE_REVIEW_LIKE_URL)
                .params(params)
                .execute(new CommentLikeCallback(adapter, button, action));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the bean, so the no-more row appears wherever that bean sits in
        // comments.
        return comments.get(position).noMore == 1 ? TYPE_NO_MORE : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for the bindings and helpers; every holder of this RecyclerView shares the same
        // parent context.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_NO_MORE) {
            return new PlainHolder(inflater.inflate(R.layout.item_no_more_layout, parent, false));
        }
        return new PlainHolder(inflater.inflate(R.layout.item_all_comment_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The no-more row has nothing to fill.
        if (getItemViewType(position) == TYPE_NO_MORE) {
            return;
        }
        CommentReviewBean comment = comments.get(position);
        View itemView = holder.itemView;
        AppCompatImageView avatar = itemView.findViewById(R.id.iv_icon);
        TextView nameText = itemView.findViewById(R.id.tv_id);
        TextView contentText = itemView.findViewById(R.id.tv_content);
        TextView timeText = itemView.findViewById(R.id.tv_time);
        TextView likeText = itemView.findViewById(R.id.tv_like);
        TextView replyText = itemView.findViewById(R.id.tv_comment);
        LinearLayout repliesLayout = itemView.findViewById(R.id.ll_replies);

        // A comment without an avatar url shows the default avatar; otherwise Glide loads the
        // avatar cropped to a circle.
        if (!TextUtils.isEmpty(comment.avatar_file_url)) {
            Glide.with(context).load(comment.avatar_file_url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.ic_edit_info_avatar);
        }
        nameText.setText(displayName(comment.from_username));
        contentText.setText(comment.content);
        // The pattern shows month, day, hour and minute only, with no year.
        timeText.setText(DateUtil.formatMillis(comment.review_time, "MM-dd HH:mm"));
        showLike(likeText, comment.is_like == 1, comment.like_num);

        // The tag gives the like and reply listeners the comment of this exact row, since the row
        // view is recycled for other comments.
        likeText.setTag(comment);
        likeText.setOnClickListener(new CommentReviewLikeListener(this, comment));
        replyText.setTag(comment);
        replyText.setOnClickListener(new CommentMoreClickListener(this));

        // Recycled rows still hold the previous comment's reply views, so those are cleared before
        // any new ones are added.
        repliesLayout.removeAllViews();
        List<CommentReplyBean> replies = comment.replies;
        // With no replies the block is hidden and binding ends here.
        if (replies == null || replies.isEmpty()) {
            repliesLayout.setVisibility(View.GONE);
            return;
        }
        repliesLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (CommentReplyBean reply : replies) {
            View replyView = inflater.inflate(R.layout.item_comment_reply_layout, repliesLayout, false);
            TextView replyContent = replyView.findViewById(R.id.tv_reply_content);
            TextView replyLike = replyView.findViewById(R.id.tv_like);
            // Each reply reads as sender, reply label, receiver, then the text. "Ann" answering
            // "Bob" with "hi" gives Ann, the reply label, Bob, then ": hi". Without a to_username
            // the line is just "Ann: hi".
            StringBuilder line = new StringBuilder(displayName(reply.from_username));
            if (!TextUtils.isEmpty(reply.to_username)) {
                line.append(' ').append(context.getString(R.string.reply)).append(' ')
                        .append(displayName(reply.to_username));
            }
            // A null reply text becomes an empty string; appending the null itself would add the
            // word "null".
            line.append(": ").append(reply.content == null ? "" : reply.content);
            replyContent.setText(line.toString());
            showLike(replyLike, reply.is_like == 1, reply.like_num);

            // The reply itself goes on the view as its tag; the listener also gets the holder and
            // the comment's position.
            replyView.setTag(reply);
            replyView.setOnClickListener(new CommentItemClickListener(this, holder, position));

            // The reply and its like view are wrapped in Ref.ObjectRef holders before they are
            // handed to CommentReplyLikeListener.
            Ref.ObjectRef<CommentReplyBean> replyRef = new Ref.ObjectRef<>();
            replyRef.element = reply;
            Ref.ObjectRef<TextView> likeRef = new Ref.ObjectRef<>();
            likeRef.element = replyLike;
            replyLike.setOnClickListener(new CommentReplyLikeListener(replyRef, likeRef, this, holder, position));
            repliesLayout.addView(replyView);
        }
    }

    /**
     * A null name gives an empty string. A name that matches author, ignoring case, gets the
     * author label appended: with an author of "Lee", a commenter named "lee" shows as "lee"
     * followed by that label.
     */
    private String displayName(String name) {
        if (name == null) {
            return "";
        }
        if (author != null && name.equalsIgnoreCase(author)) {
            return name + context.getString(R.string.author);
        }
        return name;
    }

    /**
     * Sets the count text, colour and icon in one place. A count of 0 shows the like label instead
     * of "0", and liked rows use colorPrimary with the checked icon.
     */
    private void showLike(TextView likeText, boolean liked, int count) {
        likeText.setText(count > 0 ? String.valueOf(count) : context.getString(R.string.like));
        likeText.setTextColor(ContextCompat.getColor(context, liked ? R.color.colorPrimary : R.color.color_979A9F));
        likeText.setCompoundDrawablesWithIntrinsicBounds(
                liked ? R.drawable.ic_like_s_check : R.drawable.ic_like_s_normal, 0, 0, 0);
    }

    static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    /** Re-enables the like button and tells the user whether the like or the unlike went through. */
    static class CommentLikeCallback extends JsonCallback {
        private final AllCommentAdapter adapter;
        private final View button;
        private final int action;

        CommentLikeCallback(AllCommentAdapter adapter, View button, int action) {
            this.adapter = adapter;
            this.button = button;
            this.action = action;
        }

        /**
         * The toast names the action that was sent: 1 gives like_success, and any other value
         * gives like_cancle.
         */
        @Override
        public void handleData(@NonNull BaseResponseBean baseResponseBean) {
            button.setEnabled(true);
            Context context = button.getContext();
            ToastUtil.show2(context.getString(action == 1 ? R.string.like_success : R.string.like_cancle));
        }

        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
            button.setEnabled(true);
        }

        /**
         * Enabling here as well as in handleData and onFailure does no harm, since
         * setEnabled(true) on an enabled view changes nothing.
         */
        @Override
        public void onFinish(BaseResponseBean bean) {
            button.setEnabled(true);
        }
    }
}
