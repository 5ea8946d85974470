/*
 * Forwards each page selection of a ViewPager to GuiderView.setIndicators and ignores scroll
 * progress and scroll-state changes.
 */
package com.veldavia.cocok.widgets;

import android.support.v4.view.ViewPager;

/**
 * Moves the guide's dots to the page that became current.
 */
class GuiderPageChangeListener implements ViewPager.OnPageChangeListener {
    final GuiderView guiderView;

    GuiderPageChangeListener(GuiderView guiderView) {
        this.guiderView = guiderView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based page index is passed on unchanged.
        guiderView.setIndicators(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
