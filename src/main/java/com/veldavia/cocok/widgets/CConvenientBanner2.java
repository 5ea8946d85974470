/*
 * Assembles the banner from an inflated layout that holds a CBLoopViewPager2 and the indicator
 * row. setPages builds the adapter, setPageIndicator builds the indicator images and their
 * listener, and AutoTurnTask advances the pager. Indicator settings are remembered, so they may be
 * set before or after setPages, and the row is rebuilt whenever the data or spacing changes. The
 * timer follows touches and window attachment through turning and turningEnabled.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.a.a_2;
import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.veldavia.cocok.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the home and community pages: a looping pager with a row of indicator images laid
 * over its bottom edge, turning pages on a timer. Touching the banner pauses the timer until the
 * finger is lifted. The sibling CConvenientBanner3 does the same for the article page.
 */
public class CConvenientBanner2 extends RelativeLayout {

    /** Where the indicator row sits along the bottom edge. */
    public enum Alignment {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final CBLoopViewPager2 viewPager;
    private final LinearLayout indicatorContainer;
    private final ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();
    private final AutoTurnTask autoTurnTask = new AutoTurnTask(this);
    private List<?> items;
    private CBPageAdapter2<?> adapter;
    /**
     * The images last passed to setPageIndicator, null until then; once set, setPages and
     * setIndicatorPadding rebuild the row.
     */
    private int[] indicatorResIds;
    private int indicatorSpace;
    private boolean canLoop = true;
    /**
     * turning is true while a turn is posted. turningEnabled stays true once startTurning has run,
     * since nothing here clears it, so touches and reattaching resume the timer.
     */
    private boolean turning;
    private boolean turningEnabled;
    private long turningInterval;

    /** Indicator listener on the pager (null until setPageIndicator). */
    CBPageChangeListener pageChangeListener;
    /** Listener of the page's user, chained behind the indicator listener. */
    ViewPager.OnPageChangeListener userPageChangeListener;

    public CConvenientBanner2(Context context) {
        this(context, null);
    }

    public CConvenientBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cconvenientbanner2, this, true);
        viewPager = findViewById(R.id.cbLoopViewPager2);
        indicatorContainer = findViewById(R.id.loPageTurningPoint2);
        // Default spacing is 12 dp; at a density of 3 that is 36 px, split into 18 px on each side
        // of every image.
        indicatorSpace = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows one page per item, each built by a holder from the creator. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CConvenientBanner2 setPages(a_2 holderCreator, List<?> data) {
        this.items = data;
        adapter = new CBPageAdapter2(holderCreator, data);
        // Looping needs at least two items; a single item or null data gives a non-looping pager.
        viewPager.setAdapter(adapter, canLoop && data != null && data.size() > 1);
        if (indicatorResIds != null) {
            // Rebuilds the indicators for the new item count when setPageIndicator was called
            // first.
            setPageIndicator(indicatorResIds);
        }
        return this;
    }

    /** Looping is only used with two or more items. */
    public CConvenientBanner2 setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Before setPages, items is null, so the pager gets looping off; setPages later applies
        // the stored canLoop.
        viewPager.setCanLoop(canLoop && items != null && items.size() > 1);
        return this;
    }

    /** Space in pixels between two indicator images; applies to indicators built afterwards. */
    public CConvenientBanner2 setIndicatorPadding(int space) {
        this.indicatorSpace = space;
        if (indicatorResIds != null) {
            // Indicators that already exist are rebuilt at once with the new spacing.
            setPageIndicator(indicatorResIds);
        }
        return this;
    }

    public CConvenientBanner2 setIndicatorMargin(int space) {
        return setIndicatorPadding(space);
    }

    public CConvenientBanner2 setIndicatorSpace(int space) {
        return setIndicatorPadding(space);
    }

    public CConvenientBanner2 setIndicatorAlign(Alignment align) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorContainer.getLayoutParams();
        // Each rule is either set or cleared, so switching alignment never leaves two horizontal
        // rules on the row.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == Alignment.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == Alignment.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, align == Alignment.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        indicatorContainer.setLayoutParams(params);
        return this;
    }

    public CConvenientBanner2 setPageIndicatorAlign(Alignment align) {
        return setIndicatorAlign(align);
    }

    /**
     * One indicator image per item: pages[0] for the other pages, pages[1] for the current one.
     * Nothing is shown for a single item.
     */
    public CConvenientBanner2 setPageIndicator(int[] pages) {
        indicatorResIds = pages;
        indicatorContainer.removeAllViews();
        indicatorViews.clear();
        // Before setPages nothing is built; only the images are stored, and setPages calls back
        // here.
        if (items == null) {
            return this;
        }
        if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                ImageView point = new ImageView(getContext());
                // Only index 0 starts as current, and the onPageSelected call below moves the mark
                // to the page actually shown; pages needs at least two entries.
                point.setImageResource(indicatorViews.isEmpty() ? pages[1] : pages[0]);
                indicatorViews.add(point);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = indicatorSpace / 2;
                params.rightMargin = indicatorSpace / 2;
                indicatorContainer.addView(point, params);
            }
        }
        pageChangeListener = new CBPageChangeListener(indicatorViews, pages);
        // Replaces the pager's outer listener, so a user listener set directly on the pager
        // earlier is chained again behind this one below.
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Syncs the indicators with the page already shown, for example after setCanLoop kept the
        // pager on item 2.
        pageChangeListener.onPageSelected(viewPager.getRealItem());
        if (userPageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(userPageChangeListener);
        }
        return this;
    }

    public CConvenientBanner2 setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userPageChangeListener = listener;
        if (pageChangeListener != null) {
            pageChangeListener.setOnPageChangeListener(listener);
        } else {
            // Without indicators, the listener goes straight to the pager until setPageIndicator
            // chains it behind the indicator listener.
            viewPager.setOnPageChangeListener(listener);
        }
        return this;
    }

    /** Turns to the next page every {@code interval} milliseconds. */
    public CConvenientBanner2 startTurning(long interval) {
        if (turning) {
            // Removes the pending post so two turns are never queued at once.
            stopTurning();
        }
        turningEnabled = true;
        turningInterval = interval;
        turning = true;
        // The first turn comes one full interval after the call, not immediately.
        postDelayed(autoTurnTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(autoTurnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (turningEnabled) {
                    // A finger down pauses the timer, and turningEnabled stays set so lifting the
                    // finger can resume it.
                    stopTurning();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (turningEnabled) {
                    // Lifting restarts a full interval, so a page never turns right after the user
                    // lets go.
                    startTurning(turningInterval);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so a detached banner stops turning; turningEnabled is kept for
        // reattaching.
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only a timer that was started before and is not already running.
        if (turningEnabled && !turning) {
            startTurning(turningInterval);
        }
    }

    /** Moves on one page and posts itself again; holds the banner weakly. */
    static class AutoTurnTask implements Runnable {
        private final WeakReference<CConvenientBanner2> bannerRef;

        AutoTurnTask(CConvenientBanner2 banner) {
            bannerRef = new WeakReference<CConvenientBanner2>(banner);
        }

        @Override
        public void run() {
            CConvenientBanner2 banner = bannerRef.get();
            // Ends the chain silently when the banner is gone or paused, or has no adapter or only
            // one item; a later startTurning starts it again.
            if (banner == null || !banner.turning || banner.adapter == null || banner.adapter.getRealCount() <= 1) {
                return;
            }
            // Smooth-scrolls to the next position; on a looping pager, for example, from 600 to
            // 601, which is item 0 to item 1.
            banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
            // Posted again only after a turn, so each run schedules exactly one successor.
            banner.postDelayed(banner.autoTurnTask, banner.turningInterval);
        }
    }
}
