/*
 * Turns pager scroll callbacks into TransformView's crossfade. During a drag it fades topView
 * against bgView and, once topView is nearly invisible, loads the neighbouring banner into it.
 * When a drag starts or the pager settles, it resyncs currentIndex with the pager and reloads
 * bgView.
 */
package com.veldavia.cocok.widgets.mainbanner;

import com.veldavia.cocok.navigation.EventRegistry;

class PageScrollAdapter implements EventRegistry.OnPageScrollListener {

    final TransformView owner;

    PageScrollAdapter(TransformView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, float positionOffsetPixels) {
        if (owner.banners == null || owner.banners.size() == 0)
            return;
        // Offsets near zero mean the page is at rest, so the direction is cleared for the next
        // drag.
        if (positionOffset <= 0.05f) {
            owner.scrollOffset = -1;
            return;
        }
        // The first offset seen in a drag decides the scroll direction.
        if (owner.scrollOffset == -1) {
            owner.scrollOffset = positionOffset;
        }
        // A first offset above 0.5 means the pager sits on the page before the current one, so the
        // previous banner fades in as the offset falls.
        boolean forward = owner.scrollOffset > 0.5f;
        int index = 0;
        if (positionOffset > 1.0f)
            positionOffset = 1.0f;
        else if (positionOffset < 0f)
            positionOffset = 0f;

        if (forward) {
            owner.setAlpha(1f - positionOffset);
            // This gives the previous index with wrap-around: with size 5, currentIndex 0 gives 4
            // and currentIndex 3 gives 2.
            index = (owner.currentIndex - 1 < 0 ? owner.banners.size() : owner.currentIndex) - 1;
            // The top image is swapped only while its alpha is under 0.15, which keeps the change
            // out of sight.
            if (index != owner.loadedIndex && owner.topView.getAlpha() < 0.15f) {
                owner.loadedIndex = index;
                owner.loadImage(owner.topView, owner.getBannerSrc(owner.loadedIndex));
            }
        } else {
            owner.setAlpha(positionOffset);
            // The next index, or 0 past the end: with size 5 and currentIndex 4, index stays 0.
            if (owner.currentIndex + 1 < owner.banners.size())
                index = owner.currentIndex + 1;

            if (index != owner.loadedIndex && owner.topView.getAlpha() < 0.15f) {
                owner.loadedIndex = index;
                owner.loadImage(owner.topView, owner.getBannerSrc(owner.loadedIndex));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is dragging and 0 is idle; at idle bgView shows the settled banner and topView
        // is hidden.
        if (state == 1) {
            owner.scrollOffset = -1;
            int realItem = owner.getCurrentItem();
            if (realItem != owner.currentIndex) {
                owner.currentIndex = realItem;
                owner.loadImage(owner.bgView, owner.getBannerSrc(owner.currentIndex));
            }
        } else if (state == 0) {
            int realItem = owner.getCurrentItem();
            owner.currentIndex = realItem;
            owner.loadImage(owner.bgView, owner.getBannerSrc(owner.currentIndex));
            owner.setAlpha(0f);
        }
    }
}
