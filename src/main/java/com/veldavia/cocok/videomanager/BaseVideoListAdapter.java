/*
 * Keeps the feed's videos and binds only each page's cover; subclasses create the holders and fill
 * in the rest of the page. getDataList returns the list field itself rather than a copy, so
 * callers change the feed's data on that list directly and must notify the adapter themselves.
 */
package com.veldavia.cocok.videomanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veldavia.cocok.application.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base of the video feed: holds the videos and shows each page's first frame as its cover.
 * videoList and list are the same list.
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T extends VideoSource>
        extends RecyclerView.Adapter<VH> {

    Context context;
    List<T> videoList = new ArrayList<>();
    /**
     * This field aliases videoList, so reassigning either field later would split them;
     * getItemCount, getDataList and binding all read list.
     */
    List<T> list = videoList;

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    public List<T> getDataList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A bound page starts covered; the list view hides the cover when its video renders.
        ImageView thumb = holder.getThumbView();
        // A holder without a thumb gets no binding at all.
        if (thumb == null) {
            return;
        }
        // Made visible again because a recycled holder may still have its cover hidden from the
        // page it showed before.
        thumb.setVisibility(View.VISIBLE);
        String firstFrame = list.get(position).getFirstFrame();
        if (TextUtils.isEmpty(firstFrame)) {
            // Clearing keeps a recycled holder from showing the previous video's frame when this
            // video has none.
            thumb.setImageDrawable(null);
        } else {
            GlideHelper.getRequestManager(context).load(firstFrame).a(thumb);
        }
    }

    /**
     * The page holder the feed works with. LittleVideoListAdapter's holder extends this one.
     */
    public abstract static class BaseHolder extends com.veldavia.cocok.videomanager.BaseHolder {

        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
