/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** One item of the share board. */
public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform() {
    }

    public SnsPlatform(SHARE_MEDIA platform, String keyword, String showWord, String icon, String grayIcon) {
        mPlatform = platform;
        mKeyword = keyword;
        mShowWord = showWord;
        mIcon = icon;
        mGrayIcon = grayIcon;
    }
}
