/*
 * Drives comment paging on the video detail screen: pull-to-refresh restarts from page 1,
 * load-more advances one page, and both end by calling loadComments on the activity.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.listener.CommentRefreshCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class VideoDetailRefreshListener implements CommentRefreshCallback {
    final VideoDetailActivity activity;

    VideoDetailRefreshListener(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        // Keeps the layout that fired the event on the activity, cast to SmartRefreshLayout.
        activity.refreshLayout = (SmartRefreshLayout) refreshLayout;
        activity.isFirstLoad = true;
        activity.page = 1;
        activity.refreshLayout.n(true);
        activity.loadComments();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.refreshLayout = (SmartRefreshLayout) refreshLayout;
        activity.isFirstLoad = false;
        VideoDetailActivity vodetailActivity = activity;
        // Increments from the current page, so two load-more calls after a refresh request pages 2
        // and 3.
        vodetailActivity.page++;
        vodetailActivity.loadComments();
    }
}
