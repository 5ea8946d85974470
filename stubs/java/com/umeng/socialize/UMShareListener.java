/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
