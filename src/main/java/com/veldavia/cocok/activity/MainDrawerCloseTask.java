package com.veldavia.cocok.activity;

/**
 * Closes the end drawer for the drafts click, only when initTitleBar() returns true.
 */
class MainDrawerCloseTask implements Runnable {
    final MainDraftsClickListener outer;

    MainDrawerCloseTask(MainDraftsClickListener mainDraftsClickListener) {
        super();
        this.outer = mainDraftsClickListener;
    }

    @Override
    public void run() {
        if (outer.activity.initTitleBar()) {
            // 8388613 is Gravity.END
            outer.activity.drawerLayout.closeDrawer(8388613);
        }
    }
}
