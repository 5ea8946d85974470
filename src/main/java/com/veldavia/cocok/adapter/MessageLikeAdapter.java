/*
 * Uses the same list and row as the comments adapter; only the text bound into each row and the
 * click listener differ.
 */
package com.veldavia.cocok.adapter;

import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.MessageReviewInfos;

import java.util.ArrayList;

/**
 * "Likes & Collections" message list: the comments list's rows, saying who liked which of my
 * comments or works (type 2: who collected a work).
 * A tap opens the article or video (MessageLikeClickListener).
 */
public class MessageLikeAdapter extends MessageCommentAdaprer {

    public MessageLikeAdapter(ArrayList<MessageReviewInfos> messages) {
        super(messages);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageRowHolder holder, int position) {
        if (getItemViewType(position) == MessageRowHolder.TYPE_NO_MORE) {
            return;
        }
        MessageReviewInfos infos = messages.get(position);
        // The middle text is a label instead of comment text: type 2 gives the collection string,
        // and any other type gives the like string.
        holder.bindReview(infos, getContext().getString(infos.type == 2 ? R.string.collection : R.string.like), infos.my_review_content);
        holder.itemView.setOnClickListener(new MessageLikeClickListener(this));
    }
}
