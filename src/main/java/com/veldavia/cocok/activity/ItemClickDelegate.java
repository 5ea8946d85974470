/*
 * Forwards a click to the adapter's contentClickListener, looked up at click time rather than when
 * the delegate is created.
 */
package com.veldavia.cocok.activity;

import android.view.View;

class ItemClickDelegate implements View.OnClickListener {
    final DraftsBoxListActivity.DraftsAdapter holder;

    ItemClickDelegate(DraftsBoxListActivity.DraftsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.contentClickListener.onClick(v);
    }
}
