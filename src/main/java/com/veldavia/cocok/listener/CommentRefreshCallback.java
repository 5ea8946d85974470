/*
 * Callback pair for a refresh layout's pull-to-refresh and load-more events, each given the
 * layout.
 */
package com.veldavia.cocok.listener;

import com.scwang.smartrefresh.layout.a.j_2;

public interface CommentRefreshCallback {
    void onRefresh(j_2 refreshLayout);

    void onLoadMore(j_2 refreshLayout);
}
