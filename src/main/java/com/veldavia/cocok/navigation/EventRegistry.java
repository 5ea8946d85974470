/*
 * Keeps a single static page-scroll listener: register replaces any earlier one, and getListener
 * returns the latest one, or null before any registration.
 */
package com.veldavia.cocok.navigation;

public class EventRegistry {

    public static OnPageScrollListener listener;

    public static OnPageScrollListener getListener() {
        return listener;
    }

    public static void register(OnPageScrollListener pageScrollListener) {
        listener = pageScrollListener;
    }

    public interface OnPageScrollListener {
        void onPageScrolled(int position, float positionOffset, float positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
