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
 * "Likes" message list: who liked which of my comments or works. A tap opens the article or video
 * (MessageLikeClickListener). An entry with noMore == 1 is the end-of-list row.
 */
public class MessageLikeAdapter extends RecyclerView.Adapter<MessageRowHolder> {

    private final ArrayList<MessageReviewInfos> messages;
    private Context context;

    public MessageLikeAdapter(ArrayList<MessageReviewInfos> messages) {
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
        holder.bindReview(infos, context.getString(R.string.like), infos.my_review_content);
        holder.itemView.setOnClickListener(new MessageLikeClickListener(this));
    }
}
