/*
 * Delayed task posted by MainIncomeClickListener that closes the main activity's end drawer, but
 * only when isDrawerOpen reports it open.
 */
package com.veldavia.cocok.activity;

class MyIncomeDrawerCloseTask implements Runnable {
    final MainIncomeClickListener outer;

    MyIncomeDrawerCloseTask(MainIncomeClickListener mainIncomeClickListener) {
        super();
        this.outer = mainIncomeClickListener;
    }

    @Override
    public void run() {
        if (outer.activity.isDrawerOpen()) {
            // 8388613 is Gravity.END
            outer.activity.drawerLayout.closeDrawer(8388613);
        }
    }
}
