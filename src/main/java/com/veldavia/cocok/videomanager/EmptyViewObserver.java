/*
 * Switches between the RecyclerView and its empty view when the adapter reports a full data
 * change. Zero items shows the empty view and hides the list, and any other count does the
 * reverse.
 */
package com.veldavia.cocok.videomanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewEmptySupport support;

    EmptyViewObserver(RecyclerViewEmptySupport support){
        this.support=support;
    }

    /**
     * Only onChanged is overridden. Range notifications such as item inserts fall to the base
     * class's empty methods and leave visibility as it is.
     */
    @Override
    public void onChanged() {
        RecyclerView.Adapter<?> adapter = support.getAdapter();
        // Nothing is toggled until both an adapter and an empty view have been set.
        if (adapter != null && support.emptyView != null) {
            if (adapter.getItemCount() == 0) {
                support.emptyView.setVisibility(View.VISIBLE);
                support.setVisibility(View.GONE);
            } else {
                support.emptyView.setVisibility(View.GONE);
                support.setVisibility(View.VISIBLE);
            }
        }

    }

}
