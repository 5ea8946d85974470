/* Stand-in for the Facebook Android SDK share parts (com.facebook): only what the app calls. The served
 * facebook-share 5.0.0 needs facebook-common/-core AARs (their poms name them as jars), their resources
 * and an app id, so this plain stand-in is used, like the UMeng one: the dialog sends the link to the
 * Facebook app when it is installed and reports an error through the callback when it is not. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        if (manager != null) {
            manager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (callback == null) {
                        return;
                    }
                    // Every RESULT_OK counts as a success and every other code as a cancel. The
                    // SDK also reports an error or a cancel gesture carried in the returned data.
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("postId")));
                    } else {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    public boolean canShow(ShareLinkContent content) {
        // Gives false whenever the Facebook app is absent. The SDK's canShow for a link can still
        // give true without the app, because it can fall back to its web dialog.
        return content != null && content.getContentUrl() != null && isInstalled();
    }

    public void show(ShareLinkContent content) {
        if (content == null || content.getContentUrl() == null) {
            fail("nothing to share: no content url");
            return;
        }
        if (!isInstalled()) {
            fail("the Facebook app is not installed");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.setPackage(FACEBOOK_PACKAGE);
        send.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        if (content.getQuote() != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, content.getQuote());
        }
        try {
            activity.startActivityForResult(send, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            fail("no Facebook activity takes the share");
        }
    }

    private boolean isInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void fail(String message) {
        if (callback != null) {
            callback.onError(new FacebookException(message));
        }
    }
}
