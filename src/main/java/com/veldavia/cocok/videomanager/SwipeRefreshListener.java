/*
 * Passes a pull-to-refresh gesture to refreshDataListener. It sets isLoadingData first, so the
 * load-more checks in PagerPageListener won't start a second load. With no listener, nothing
 * changes.
 */
package com.veldavia.cocok.videomanager;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AlivcVideoListView view;
    SwipeRefreshListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public void onRefresh() {
        if (view.refreshDataListener != null) {
            view.isLoadingData = true;
            view.refreshDataListener.onRefresh();
        }
    }
}
