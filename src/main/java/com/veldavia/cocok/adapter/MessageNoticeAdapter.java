/*
 * Notice list adapter with a plain holder. The views are looked up inside onBindViewHolder on each
 * bind. The no-more row is inflated from item_no_more_layout and left untouched.
 */
package com.veldavia.cocok.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.MessageNoticeBean;
import com.veldavia.cocok.utils.DateUtil;

import java.util.ArrayList;

/**
 * System notice list: time and text of each notice. An entry with noMore == 1 is the end-of-list
 * row.
 */
public class MessageNoticeAdapter extends RecyclerView.Adapter<MessageNoticeAdapter.Holder> {

    private static final int TYPE_NOTICE = 0;
    private static final int TYPE_NO_MORE = 1;

    private final ArrayList<MessageNoticeBean> notices;

    public MessageNoticeAdapter(ArrayList<MessageNoticeBean> notices) {
        this.notices = notices;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from each bean, so the end row appears wherever the marker entry sits
        // in notices.
        return notices.get(position).noMore == 1 ? TYPE_NO_MORE : TYPE_NOTICE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_NO_MORE ? R.layout.item_no_more_layout : R.layout.item_message_notice_layout;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_NO_MORE) {
            return;
        }
        MessageNoticeBean notice = notices.get(position);
        // findViewById runs on every bind, because Holder keeps no view references.
        TextView time = holder.itemView.findViewById(R.id.tv_message_time);
        TextView content = holder.itemView.findViewById(R.id.tv_message_content);
        // create_time is formatted with year, month, day, hour and minute, unlike the comment
        // list's shorter MM-dd HH:mm.
        time.setText(DateUtil.formatMillis(notice.create_time, "yyyy-MM-dd HH:mm"));
        content.setText(notice.content);
    }

    /**
     * Holds nothing beyond itemView; the rows are filled by lookups in onBindViewHolder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
