/*
 * NestedScrollView that hands each scroll position change to one optional listener after the base
 * class has handled it.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class FeedBackScrollView extends NestedScrollView {
    public FeedBackScrollView(Context context) {
        super(context);
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldLeft, int oldTop);
    }

    /**
     * Holds a single listener: setScrollListener replaces it, and null stops the forwarding.
     */
    private OnScrollChangedListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the listener sees positions the view has already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public FeedBackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
