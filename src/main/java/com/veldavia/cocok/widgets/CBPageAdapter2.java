/*
 * Lets a pager loop by reporting LOOP_COPIES copies of the data and mapping each position back to
 * an item by modulo. The pager builds only the pages around the current one, each from a fresh
 * holder, so the large count builds no extra pages. The pager given through setViewPager supplies
 * the click listener.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.a.a_2;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

/**
 * Pager adapter of the looping banner pager. Each page is made by a holder from the creator and
 * shows one data item. When looping, the adapter reports many copies of the data so the pager can
 * move on in either direction; {@link #toRealPosition} maps a page back to its item.
 */
public class CBPageAdapter2<T> extends PagerAdapter {

    /** Copies of the data offered to the pager while looping. */
    private static final int LOOP_COPIES = 300;

    private final a_2 holderCreator;
    private final List<T> data;
    private boolean canLoop = true;
    private CBLoopViewPager2 pager;

    public CBPageAdapter2(a_2 holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
    }

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    /** Item index of a pager position. */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        // An empty list returns 0 rather than taking a modulo by zero.
        if (realCount == 0) {
            return 0;
        }
        // Example with 4 items: positions 1, 601 and 1197 all map to item 1.
        return position % realCount;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    boolean isLooping() {
        // A single item never loops, so the pager shows one page instead of 300 copies of it.
        return canLoop && getRealCount() > 1;
    }

    /** Pager position at which the given item is shown first: the middle copy when looping. */
    int startPosition(int realPosition) {
        // LOOP_COPIES / 2 is 150, so with 4 items, item 2 starts at 4 * 150 + 2 = 602 of 1200
        // pages.
        return isLooping() ? getRealCount() * (LOOP_COPIES / 2) + realPosition : realPosition;
    }

    void setViewPager(CBLoopViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return isLooping() ? getRealCount() * LOOP_COPIES : getRealCount();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        Context context = container.getContext();
        Holder<T> holder = (Holder<T>) holderCreator.a();
        View view = holder.createView(context);
        // With no data, the holder's view is added empty and UpdateUI is not called.
        if (getRealCount() > 0) {
            holder.UpdateUI(context, realPosition, data.get(realPosition));
        }
        // A click listener set on the pager takes the tap unless the holder handles it itself.
        if (pager != null && pager.onItemClickListener != null && !view.hasOnClickListeners()) {
            final com.bigkoo.convenientbanner.listener.a_2 listener = pager.onItemClickListener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // realPosition is fixed when the page is built, so the listener receives the
                    // item index rather than the pager position.
                    listener.a(realPosition);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Holders are not reused; a destroyed page is rebuilt later from a new holder.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt on every data change. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Needed so notifyDataSetChanged in setCanLoop rebuilds every page, because the same item
        // moves to a different position when the count changes.
        return POSITION_NONE;
    }
}
