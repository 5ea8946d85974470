/*
 * Positions a tab's badge once the tab, its check box and the badge all have measured sizes, then
 * reapplies the changed layout params so the new margins take effect.
 */
package com.veldavia.cocok.widgets;

import android.widget.FrameLayout;

class BadgeLayoutRunnable implements Runnable {
    final TabItemView tabItemView;

    BadgeLayoutRunnable(TabItemView tabItemView) {
        this.tabItemView = tabItemView;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabItemView.badgeView.getLayoutParams();
        int badgeWidth = tabItemView.badgeView.getMeasuredWidth();
        int badgeHeight = tabItemView.badgeView.getMeasuredHeight();
        // Type 1 squares the badge to its larger measured side and puts its left edge at the check
        // box's right edge: tab 200, check box 80, badge 20 gives rightMargin (200 - 80) / 2 - 20
        // = 40.
        if (tabItemView.badgeType == 1) {
            layoutParams.height = layoutParams.width = Math.max(badgeWidth, badgeHeight);
            layoutParams.rightMargin = (tabItemView.getMeasuredWidth() - tabItemView.checkBox.getMeasuredWidth()) / 2 - badgeWidth;
        } else {
            // Other types line the badge's top-right corner up with the check box's top-right
            // corner.
            layoutParams.rightMargin = (tabItemView.getMeasuredWidth() - tabItemView.checkBox.getMeasuredWidth()) / 2;
            layoutParams.topMargin = (tabItemView.getMeasuredHeight() - tabItemView.checkBox.getMeasuredHeight()) / 2;
        }
        tabItemView.badgeView.setLayoutParams(layoutParams);
    }
}
