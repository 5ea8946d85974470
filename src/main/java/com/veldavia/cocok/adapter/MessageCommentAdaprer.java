/*
 * Adapter that leaves the row layout to MessageRowHolder. It picks the layout by view type, passes
 * each message to bindReview, and attaches a click listener that gets this adapter back. The
 * messages list and getContext are shared with MessageLikeAdapter, which overrides only the
 * binding.
 */
package com.veldavia.cocok.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.MessageReviewInfos;

import java.util.ArrayList;

/**
 * "Comments" message list (the name keeps the callers' spelling). Each row shows who commented on
 * which of my comments or works; a tap opens the article or video (MessageCommentClickListener).
 * An entry with noMore == 1 is the end-of-list row.
 */
public class MessageCommentAdaprer extends RecyclerView.Adapter<MessageRowHolder> {

    final ArrayList<MessageReviewInfos> messages;
    /**
     * Set in onCreateViewHolder, so getContext returns null until the first row is created. The
     * subclass reads it only while binding, which comes after that point.
     */
    private Context context;

    public MessageCommentAdaprer(ArrayList<MessageReviewInfos> messages) {
        this.messages = messages;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The marker is read from the bean, so the end row sits wherever that entry is in
        // messages.
        return messages.get(position).noMore == 1 ? MessageRowHolder.TYPE_NO_MORE : MessageRowHolder.TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public MessageRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layout = viewType == MessageRowHolder.TYPE_NO_MORE ? R.layout.item_no_more_layout : R.layout.item_message_layout;
        return new MessageRowHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageRowHolder holder, int position) {
        if (getItemViewType(position) == MessageRowHolder.TYPE_NO_MORE) {
            return;
        }
        MessageReviewInfos infos = messages.get(position);
        // What was said to me goes first; my own comment (if any) is quoted below it.
        holder.bindReview(infos, infos.review_me_info, infos.my_review_content);
        holder.itemView.setOnClickListener(new MessageCommentClickListener(this));
    }
}
