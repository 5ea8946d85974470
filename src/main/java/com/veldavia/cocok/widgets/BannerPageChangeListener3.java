/*
 * Relays ViewPager page events from the pager of a CConvenientBanner3 to that banner's
 * pageChangeListener and keeps the stretch indicator on the selected page. Each relay runs only
 * while userPageChangeListener is non-null, but the indicator updates on every selection.
 */
package com.veldavia.cocok.widgets;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener3 implements ViewPager.OnPageChangeListener {

    final CConvenientBanner3 banner;
    final StretchIndicatorView indicator;

    BannerPageChangeListener3(CConvenientBanner3 banner, StretchIndicatorView indicator) {
        this.banner = banner;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (banner.userPageChangeListener != null) {
            banner.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (banner.userPageChangeListener != null) {
            banner.pageChangeListener
                    .onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (banner.userPageChangeListener != null) {
            banner.pageChangeListener.onPageSelected(position);
        }
        // Outside the null check, so the indicator follows selections even when no outside
        // listener is registered.
        indicator.setCurrentPage(position);
    }
}
