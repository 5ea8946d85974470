/*
 * Delayed task tied to MainSettingsClickListener that closes the main activity's end drawer, but
 * only when isDrawerOpen reports it open.
 */
package com.veldavia.cocok.activity;

class NavDrawerCloseTask implements Runnable {
    final MainSettingsClickListener outer;

    NavDrawerCloseTask(MainSettingsClickListener mainSettingsClickListener) {
        super();
        this.outer = mainSettingsClickListener;
    }

    @Override
    public void run() {
        if (outer.activity.isDrawerOpen()) {
            // 8388613 is Gravity.END
            outer.activity.drawerLayout.closeDrawer(8388613);
        }
    }
}
