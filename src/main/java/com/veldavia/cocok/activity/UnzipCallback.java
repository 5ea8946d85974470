/*
 * Listener for asset unzipping on VideoListActivity. A failure is only logged. On success it makes
 * sure the cocok/download folder exists under the app cache directory.
 */
package com.veldavia.cocok.activity;

import android.util.Log;

import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.utils.AssetUnzipper;

import java.io.File;

class UnzipCallback implements AssetUnzipper.UnzipListener {

    final VideoListActivity activity;

    UnzipCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        Log.e("Test", "unZip fail..");
    }

    @Override
    public void onSuccess() {
        File assetsFile = new File(MyApplication.getCacheDirectory().getAbsolutePath() + File.separator + "cocok/download/");
        if (!assetsFile.exists()) {
            // mkdir creates only the last folder, so the cocok folder under the cache directory
            // must already exist for this to succeed.
            assetsFile.mkdir();
        }
    }
}
