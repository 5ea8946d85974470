package com.veldavia.cocok.activity;

/**
 * Closes the end drawer for the drafts click, only when isDrawerOpen() returns true.
 */
class MainDrawerCloseTask implements Runnable {
    final MainDraftsClickListener outer;

    MainDrawerCloseTask(MainDraftsClickListener mainDraftsClickListener) {
        super();
        this.outer = mainDraftsClickListener;
    }

    @Override
    public void run() {
        if (outer.activity.isDrawerOpen()) {
            // 8388613 is Gravity.END
            outer.activity.drawerLayout.closeDrawer(8388613);
        }
    }
}
