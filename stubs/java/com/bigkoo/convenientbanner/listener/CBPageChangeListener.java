/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by Maven Central: listener.CBPageChangeListener, which shows the selected page's dot (image index 1) and the
 * others' (index 0), and passes page events on to a user listener. */
package com.bigkoo.convenientbanner.listener;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class CBPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ArrayList<ImageView> pointViews;
    private final int[] pageIndicatorId;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] pageIndicatorId) {
        this.pointViews = pointViews;
        this.pageIndicatorId = pageIndicatorId;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // In this stub, null views, a null id table or one with fewer than two ids skip the dots,
        // and an index past the list lights none. ConvenientBanner's own listener lacks these
        // checks and throws.
        if (pointViews != null && pageIndicatorId != null && pageIndicatorId.length >= 2) {
            for (int i = 0; i < pointViews.size(); i++) {
                pointViews.get(i).setImageResource(i == index ? pageIndicatorId[1] : pageIndicatorId[0]);
            }
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }
}
