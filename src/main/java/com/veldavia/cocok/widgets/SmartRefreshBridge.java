/*
 * Adapts the refresh layout's listener interface to the comment dialog's callback: a forwards to
 * onLoadMore and b forwards to onRefresh, passing the layout through. The dialog's refreshListener
 * is read on each event, and the event is skipped when that field is null.
 */
package com.veldavia.cocok.widgets;

import android.support.annotation.NonNull;

class SmartRefreshBridge implements com.scwang.smartrefresh.layout.c.e_2 {
    final CommentListDialog dialog;

    SmartRefreshBridge(CommentListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        if (dialog.refreshListener != null) {
            dialog.refreshListener.onLoadMore(refreshLayout);
        }
    }

    @Override
    public void b(@NonNull com.scwang.smartrefresh.layout.a.j_2 refreshlayout) {
        if (dialog.refreshListener != null) {
            dialog.refreshListener.onRefresh(refreshlayout);
        }
    }
}
