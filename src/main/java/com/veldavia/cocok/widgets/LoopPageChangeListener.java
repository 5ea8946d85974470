/*
 * Passes page events from the looping pager to its outer listener and the global EventRegistry
 * listener. Scroll-state and scroll events reach the registry with raw pager positions. The outer
 * listener's scroll events and both listeners' selection events get real positions mapped by the
 * adapter.
 */
package com.veldavia.cocok.widgets;

import android.support.v4.view.ViewPager;

import com.veldavia.cocok.navigation.EventRegistry;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    final CBLoopViewPager2 pager;
    /**
     * Last real page reported; starting at -1 lets the first selection through, and repeats of the
     * same real page are dropped.
     */
    private float lastPosition;

    LoopPageChangeListener(CBLoopViewPager2 pager) {
        lastPosition = -1;
        this.pager = pager;
    }

    @Override public void onPageScrollStateChanged(int state) {
        if (EventRegistry.getListener() != null) {
            EventRegistry.getListener().onPageScrollStateChanged(state);
        }
        if (pager.mOuterPageChangeListener != null) {
            pager.mOuterPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (EventRegistry.getListener() != null) {
            EventRegistry.getListener().onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
        if (pager.mOuterPageChangeListener != null) {
            position = pager.mAdapter.toRealPosition(position);
            if (position != (pager.mAdapter.getRealCount() - 1)) {
                pager.mOuterPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else {
                // Example: with 3 real pages, a scroll on real page 2 at offset 0.7 is reported as
                // page 0 with zero offset, at 0.3 as page 2 with zero offset.
                if (positionOffset > .5) {
                    pager.mOuterPageChangeListener.onPageScrolled(0, 0, 0);
                } else {
                    pager.mOuterPageChangeListener.onPageScrolled(position, 0, 0);
                }
            }
        }
    }

    @Override public void onPageSelected(int position) {
        int virtualPosition = pager.mAdapter.toRealPosition(position);
        if (lastPosition == virtualPosition) {
            return;
        }
        lastPosition = virtualPosition;
        if (pager.mOuterPageChangeListener != null) {
            pager.mOuterPageChangeListener.onPageSelected(virtualPosition);
        }
        if (EventRegistry.getListener() != null) {
            EventRegistry.getListener().onPageSelected(virtualPosition);
        }
    }
}
