/*
 * Binds one message row from a MessageReviewInfos bean plus two texts the caller picks, so the
 * comment and like lists share one layout and one binding routine. bindReview looks up every view
 * on each call. Each branch sets its view both ways, shown or hidden and loaded or default image,
 * because a recycled row keeps whatever the previous bean left in it. The row ends up tagged with
 * its bean, so code that holds only the view can get back to the data.
 */
package com.veldavia.cocok.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.MessageReviewInfos;
import com.veldavia.cocok.utils.DateUtil;

/**
 * Row of the comment and like message lists (item_message_layout), shared by
 * MessageCommentAdaprer and MessageLikeAdapter.
 */
class MessageRowHolder extends RecyclerView.ViewHolder {

    /**
     * Two distinct int values, 0 and 1, kept in the shared holder so both list adapters use the
     * same pair.
     */
    static final int TYPE_MESSAGE = 0;
    static final int TYPE_NO_MORE = 1;

    MessageRowHolder(View itemView) {
        super(itemView);
    }

    /** Shows sender, time, the action text, the quoted text and the work's cover; tags the row with the bean. */
    void bindReview(MessageReviewInfos infos, String actionText, String quotedText) {
        ImageView avatar = itemView.findViewById(R.id.iv_avatar);
        ImageView cover = itemView.findViewById(R.id.iv_message_cover);
        TextView name = itemView.findViewById(R.id.tv_message_name);
        TextView time = itemView.findViewById(R.id.tv_message_time);
        TextView content = itemView.findViewById(R.id.tv_message_content);
        TextView quote = itemView.findViewById(R.id.tv_message_quote);

        name.setText(infos.name);
        // create_time is read as milliseconds and shown as month-day hour:minute, with no year.
        time.setText(DateUtil.formatMillis(infos.create_time, "MM-dd HH:mm"));
        content.setText(actionText);
        if (TextUtils.isEmpty(quotedText)) {
            quote.setVisibility(View.GONE);
        } else {
            quote.setVisibility(View.VISIBLE);
            quote.setText(quotedText);
        }
        // With no icon the default avatar drawable is set, so a reused row does not keep the
        // previous sender's picture.
        if (!TextUtils.isEmpty(infos.icon)) {
            Glide.with(itemView.getContext()).load(infos.icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.ic_edit_info_avatar);
        }
        if (!TextUtils.isEmpty(infos.head_pic)) {
            // Only the first picture of a comma-separated list is shown.
            String url = infos.head_pic.split(",")[0];
            Glide.with(itemView.getContext()).load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_zw).error(R.drawable.ic_zw)).into(cover);
        } else {
            cover.setImageResource(R.drawable.ic_zw);
        }
        itemView.setTag(infos);
    }
}
