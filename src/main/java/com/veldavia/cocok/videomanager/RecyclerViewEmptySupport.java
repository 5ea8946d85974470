/*
 * RecyclerView that shows a separate empty view in place of itself when its adapter has no items.
 * An EmptyViewObserver is registered on each non-null adapter passed to setAdapter, and that
 * observer flips the visibility of both views.
 */
package com.veldavia.cocok.videomanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewEmptySupport extends RecyclerView {

    /**
     * The same observer instance is registered on every adapter set over the view's lifetime.
     */
    private AdapterDataObserver dataObserver = new EmptyViewObserver(this);
    View emptyView;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // A null adapter gets no observer.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

    }

    /**
     * Storing the view does not update visibility. That happens on the adapter's next full data
     * change.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;

    }
}
