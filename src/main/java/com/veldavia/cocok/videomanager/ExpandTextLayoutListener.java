/*
 * After the title view has been laid out, this checks how many lines its text takes. If it needs
 * more than two, the text is clamped to two lines and the expand button and spacer are shown.
 * Otherwise the button is hidden.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;
import android.view.ViewTreeObserver;

class ExpandTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LittleVideoListAdapter adapter;
    final LittleVideoListAdapter.MyHolder holder;

    ExpandTextLayoutListener(LittleVideoListAdapter adapter, LittleVideoListAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so it runs once per registration. It waits for a
        // layout pass because getLineCount only has a real value after layout.
        holder.titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int linesCount = holder.titleView.getLineCount();
        // A 3-line title is clamped to 2 and gets the button. A 2-line title hides the button, and
        // spacerView keeps whatever visibility it had.
        if (linesCount > 2) {
            holder.titleView.setMaxLines(2);
            holder.expandButton.setVisibility(View.VISIBLE);
            holder.spacerView.setVisibility(View.VISIBLE);
        } else {
            holder.expandButton.setVisibility(View.GONE);
        }
    }
}
