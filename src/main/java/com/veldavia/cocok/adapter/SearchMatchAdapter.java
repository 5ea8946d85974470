/*
 * Lists the caller's keyword strings, one per item_search_match_layout row, without copying the
 * list. Each bind sets the keyword and a new SearchMatchClickListener built from this adapter and
 * the position. getOnItemClickCallback exposes the callback to code holding the adapter; it is
 * null until setMListener runs.
 */
package com.veldavia.cocok.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavia.cocok.R;

import java.util.ArrayList;

/**
 * Keyword suggestions shown while typing a search. A tap reports the position to the callback
 * set with {@link #setMListener} (SearchMatchClickListener).
 */
public class SearchMatchAdapter extends RecyclerView.Adapter<SearchMatchAdapter.Holder> {

    /** Told which suggestion was tapped. */
    public interface OnItemClickCallback {
        void onItemClick(int position);
    }

    private final ArrayList<String> matches;
    private OnItemClickCallback onItemClickCallback;

    public SearchMatchAdapter(ArrayList<String> matches) {
        this.matches = matches;
    }

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    public void setMListener(OnItemClickCallback callback) {
        this.onItemClickCallback = callback;
    }

    public OnItemClickCallback getOnItemClickCallback() {
        return onItemClickCallback;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_match_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Looked up on every bind, because the Holder keeps no view fields.
        TextView keyword = holder.itemView.findViewById(R.id.tv_match_keyword);
        keyword.setText(matches.get(position));
        // The listener is replaced on every bind, so a recycled row reports the position it now
        // shows.
        holder.itemView.setOnClickListener(new SearchMatchClickListener(this, position));
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
