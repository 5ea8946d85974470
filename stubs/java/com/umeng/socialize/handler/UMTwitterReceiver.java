/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Hands the Twitter composer's result broadcast to the listener of the share that opened it. */
public class UMTwitterReceiver extends BroadcastReceiver {
    public static final String UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    public static final String UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
    public static final String TWEET_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (!UPLOAD_SUCCESS.equals(action) && !UPLOAD_FAILURE.equals(action) && !TWEET_COMPOSE_CANCEL.equals(action)) {
            return;
        }
        UMShareListener listener = ShareAction.takePendingTwitterListener();
        if (listener == null) {
            return;
        }
        if (UPLOAD_SUCCESS.equals(action)) {
            listener.onResult(SHARE_MEDIA.TWITTER);
        } else if (UPLOAD_FAILURE.equals(action)) {
            listener.onError(SHARE_MEDIA.TWITTER, new Throwable("tweet upload failed"));
        } else {
            listener.onCancel(SHARE_MEDIA.TWITTER);
        }
    }
}
