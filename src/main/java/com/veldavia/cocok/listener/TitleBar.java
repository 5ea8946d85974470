/*
 * Describes a page's title bar for a host to draw: whether it shows, its text, alignment, colour
 * and size.
 */
package com.veldavia.cocok.listener;

public interface TitleBar {

    boolean isTitleBarVisible();

    String getPageTitle();

    TitleAlignment getTitleAlignment();

    /**
     * @return text color
     */
    int getTitleTextColor();

    /**
     * @return text size
     */
    int getTitleTextSize();

    enum TitleAlignment {
        LEFT, CENTER, RIGHT
    }
}
