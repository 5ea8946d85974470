/*
 * Connects page events from the pager layout manager to playback in the video list view. It shares
 * currentPosition, stopPosition, isLoadingData and isEnd with that view. A release marks the
 * playing page as stopped, which lets a later select of the same position start it again. Selects
 * near the end of the list request more data.
 */
package com.veldavia.cocok.videomanager;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.veldavia.cocok.R;

class PagerPageListener implements PagerLayoutManager.PageChangeListener {
    final AlivcVideoListView view;
    PagerPageListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public void onInitComplete() {
        Log.e(AlivcVideoListView.TAG, "onInitComplete mCurrentPosition= " + view.currentPosition);
        // 以第一个可见的位置为准
        int position = view.layoutManager.findFirstVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION) {
            view.currentPosition = position;
        }
        // For example, 10 items at position 6 leaves 4 below, and 4 is less than 5, so more data
        // is loaded. isLoadingData blocks further loads until it is cleared elsewhere.
        if (view.adapter.getItemCount() - position < 5) {
            if (!view.isLoadingData && !view.isEnd) {
                view.isLoadingData = true;
                view.loadMore();
            }
        }
        view.startPlay(view.currentPosition);
        // Setting -1 means no page is marked released after the initial start.
        view.stopPosition = -1;
        Log.e(AlivcVideoListView.TAG, "onInitComplete mCurrentPosition= " + view.currentPosition);
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only the page that is playing is stopped; releases of other pages are just logged.
        if (view.currentPosition == position) {
            // Recording the position lets onPageSelected replay this same page if the user snaps
            // back to it.
            view.stopPosition = position;
            view.stopPlay();
            BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) view.recyclerView.findViewHolderForLayoutPosition(position);
            if (holder != null) {
                // The cover is shown again so the stopped page shows its cover.
                holder.getCoverView().setVisibility(View.VISIBLE);
            }
        }
        Log.e(AlivcVideoListView.TAG, "onPageRelease mCurrentPosition= " + view.currentPosition);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // 仍然在同样的位置且未被释放则不触发
        if (view.currentPosition == position && view.stopPosition != position) {
            // For example, with currentPosition 3, stopPosition -1 and position 3 selected, the
            // method returns here and playback continues.
            return;
        }
        int count = view.adapter.getItemCount();
        // With count 20 and position 16, 4 items remain, which is below 5, so a load starts unless
        // one is running or the list has ended.
        if (count - position < 5) {
            if (!view.isLoadingData && !view.isEnd) {
                view.isLoadingData = true;
                view.loadMore();
            }
        }
        // With count 8, position 7 is the last item. The no-more-data toast appears only once
        // isEnd is set.
        if (count == position + 1) {
            if (view.isEnd) {
                Toast.makeText(view.getContext(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
            }//已到底，没有更多数据
        }
        // currentPosition is updated after playback starts at the new position.
        view.startPlay(position);
        view.currentPosition = position;
        Log.e(AlivcVideoListView.TAG, "onPageSelected mCurrentPosition= " + view.currentPosition);
    }

}
