/* Stand-in for the Aliyun Player SDK downloader (com.aliyun.downloader): only what the app calls. It
 * fetches the video the backend stand-in serves for a VOD id and writes it under the save dir;
 * callbacks run on the main looper. */
package com.aliyun.downloader;

import android.content.Context;

public class DownloaderManager {
    private static final DownloaderManager INSTANCE = new DownloaderManager();
    private Context context;

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
