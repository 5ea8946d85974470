/*
 * A long press shows the list view's overlay.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

class MoreMenuLongClickListener implements View.OnLongClickListener {
    final AlivcVideoListView owner;

    MoreMenuLongClickListener(AlivcVideoListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.overlayView.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
