/* Stand-in for the UMeng SDK (com.umeng: common, analytics, share 6.x): only what the app calls. Plain
 * stand-in: analytics are kept in memory and sent nowhere; the share board lists the platforms the app
 * adds and calls its listener; a share to an app that is not installed reports onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.sdks.Backend;

/**
 * Builds a share: open() shows a board (a dialog listing the display-list platforms, then the
 * added buttons) whose taps go to the board listener, or, without one, share to the tapped
 * platform. share() sends an ACTION_SEND intent to the platform's app; when that app is not
 * installed the listener gets onError. Listener calls run on the main looper.
 */
public class ShareAction {

    private static volatile UMShareListener pendingTwitter;

    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private UMImage image;
    private String text;
    private Dialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms.clear();
        if (list != null) {
            for (SHARE_MEDIA media : list) {
                if (media != null) {
                    platforms.add(new SnsPlatform(media, media.name().toLowerCase(Locale.ROOT),
                            media.getShowWord(), "umeng_socialize_" + media.name().toLowerCase(Locale.ROOT), null));
                }
            }
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(SHARE_MEDIA.MORE, keyword, showWord, icon, grayIcon));
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        platform = media;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction withMedia(UMImage media) {
        image = media;
        return this;
    }

    public ShareAction withText(String shareText) {
        text = shareText;
        return this;
    }

    /** The items the board lists, platforms first, then buttons. */
    public List<SnsPlatform> getBoardItems() {
        List<SnsPlatform> all = new ArrayList<>(platforms);
        all.addAll(buttons);
        for (int i = 0; i < all.size(); i++) {
            all.get(i).mIndex = i;
        }
        return all;
    }

    /** The board dialog while it is open, else null. */
    public Dialog getShareBoard() {
        return board != null && board.isShowing() ? board : null;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        final ShareBoardConfig c = config == null ? new ShareBoardConfig() : config;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(c.getShareboardBackgroundColor());
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        if (c.getTitleText() != null) {
            TextView title = new TextView(activity);
            title.setText(c.getTitleText());
            title.setTextColor(c.getTitleTextColor());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, pad);
            list.addView(title);
        }
        final Dialog dialog = new Dialog(activity);
        for (final SnsPlatform item : getBoardItems()) {
            TextView row = new TextView(activity);
            row.setText(item.mShowWord);
            row.setTextColor(c.getMenuItemTextColor());
            row.setPadding(0, pad / 2, 0, pad / 2);
            row.setTag(item);
            int icon = item.mIcon == null ? 0
                    : activity.getResources().getIdentifier(item.mIcon, "drawable", activity.getPackageName());
            if (icon != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onBoardClick(item);
                }
            });
            list.addView(row);
        }
        TextView cancel = new TextView(activity);
        cancel.setText(c.getCancelButtonText() != null ? c.getCancelButtonText() : activity.getString(android.R.string.cancel));
        cancel.setTextColor(c.getCancelButtonTextColor());
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        list.addView(cancel);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(scroll);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        board = dialog;
        dialog.show();
    }

    /** What a tap on a board item does. */
    public void onBoardClick(SnsPlatform item) {
        if (boardListener != null) {
            boardListener.onclick(item, item.mPlatform);
        } else if (item.mPlatform != null && item.mPlatform != SHARE_MEDIA.MORE) {
            setPlatform(item.mPlatform).share();
        }
    }

    public void close() {
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        final UMShareListener listener = callback;
        Runnable work = new Runnable() {
            @Override
            public void run() {
                doShare(media, listener);
            }
        };
        if (Backend.isMainThread()) {
            work.run();
        } else {
            Backend.runOnMain(work);
        }
    }

    private void doShare(SHARE_MEDIA media, UMShareListener listener) {
        if (media == null) {
            if (listener != null) {
                listener.onError(null, new IllegalStateException("no platform set for the share"));
            }
            return;
        }
        if (listener != null) {
            listener.onStart(media);
        }
        String pkg = media.getPackageName();
        if (pkg != null && !isInstalled(pkg)) {
            if (listener != null) {
                listener.onError(media, new Throwable("2008: " + media.getShowWord() + " is not installed"));
            }
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.setType("text/plain");
        try {
            File file = image == null ? null : image.asFile();
            if (file != null) {
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(media, e);
            }
            return;
        }
        Intent target = send;
        if (pkg != null) {
            send.setPackage(pkg);
        } else {
            target = Intent.createChooser(send, null);
        }
        try {
            activity.startActivity(target);
        } catch (ActivityNotFoundException | SecurityException e) {
            if (listener != null) {
                listener.onError(media, e);
            }
            return;
        }
        if (media == SHARE_MEDIA.TWITTER) {
            // The composer reports back through UMTwitterReceiver.
            pendingTwitter = listener;
        } else if (listener != null) {
            // onResult is called as soon as the target activity starts, before the user has
            // finished or abandoned the share there; the UMeng SDK reports the result only once
            // the platform's app answers.
            listener.onResult(media);
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The listener of the Twitter share still waiting for its result, taken once. */
    public static UMShareListener takePendingTwitterListener() {
        UMShareListener l = pendingTwitter;
        pendingTwitter = null;
        return l;
    }
}
