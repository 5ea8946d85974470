package com.veldavia.cocok.activity;

import android.os.Environment;
import android.util.Log;

import com.veldavia.cocok.utils.AssetUnzipper;

import java.io.File;

/**
 * Unzip failures are only logged.
 */
class VideoUnzipCallback implements AssetUnzipper.UnzipListener{
    final VideoDetailActivity activity;

    VideoUnzipCallback(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // On success, makes sure cocok/download exists on external storage. mkdirs creates any
        // missing parent directory levels as well.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "cocok/download/");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onError(String msg) {
        Log.e("Test", "unZip fail..");
    }
}
