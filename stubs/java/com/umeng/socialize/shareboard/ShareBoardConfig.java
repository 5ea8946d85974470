/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize.shareboard;

import android.graphics.Color;

public class ShareBoardConfig {
    private boolean indicatorVisibility = true;
    private String titleText;
    private int titleTextColor = Color.DKGRAY;
    private String cancelButtonText;
    private int cancelButtonTextColor = Color.DKGRAY;
    private int menuItemTextColor = Color.DKGRAY;
    private int shareboardBackgroundColor = Color.WHITE;

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisibility = visible;
        return this;
    }

    public boolean isIndicatorVisibility() {
        return indicatorVisibility;
    }

    public ShareBoardConfig setTitleText(String text) {
        titleText = text;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public ShareBoardConfig setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelButtonText = text;
        return this;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public ShareBoardConfig setCancelButtonTextColor(int color) {
        cancelButtonTextColor = color;
        return this;
    }

    public int getCancelButtonTextColor() {
        return cancelButtonTextColor;
    }

    public ShareBoardConfig setMenuItemTextColor(int color) {
        menuItemTextColor = color;
        return this;
    }

    public int getMenuItemTextColor() {
        return menuItemTextColor;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        shareboardBackgroundColor = color;
        return this;
    }

    public int getShareboardBackgroundColor() {
        return shareboardBackgroundColor;
    }
}
