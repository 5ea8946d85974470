/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize.bean;

/**
 * Lists only five platforms; the SDK's enum also holds others, such as QQ, WEIXIN and SINA.
 */
public enum SHARE_MEDIA {
    WHATSAPP("WhatsApp", "com.whatsapp"),
    INSTAGRAM("Instagram", "com.instagram.android"),
    TWITTER("Twitter", "com.twitter.android"),
    FACEBOOK("Facebook", "com.facebook.katana"),
    /** Custom board buttons and the system chooser. */
    MORE("More", null);

    private final String showWord;
    private final String packageName;

    SHARE_MEDIA(String showWord, String packageName) {
        this.showWord = showWord;
        this.packageName = packageName;
    }

    public String getShowWord() {
        return showWord;
    }

    /** The app a share to this platform goes to, null for the system chooser. */
    public String getPackageName() {
        return packageName;
    }
}
