/*
 * Handles ImageDisplayer messages on the looper it is given: failures and successes are only
 * logged, and a DISPLAY_IMAGE message carrying a String URL is applied to the displayer's
 * ProgressImageView.
 */
package com.veldavia.cocok.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 用于改变界面信息
 */
class DisplayHandler extends Handler {
    final ImageDisplayer displayer;
    DisplayHandler(ImageDisplayer displayer, Looper looper) {
        super(looper);
        this.displayer = displayer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes such as UPDATE_PROGRESS, RESET, SHOW_ERROR and DISPLAY_DONE reach default
        // and are ignored.
        switch (msg.what) {
            case ImageDisplayer.UPLOAD_FAIL:
                Log.d("UIDisplayer", "============================UPLOAD_FAIL:" + (String) msg.obj);
                break;
            case ImageDisplayer.UPLOAD_OK:
                Log.d("UIDisplayer", "============================UPLOAD_OK");
                break;
            case ImageDisplayer.DISPLAY_IMAGE:
                // sendBitmap also uses DISPLAY_IMAGE, with a Bitmap as obj; such messages stop
                // here.
                if (!(msg.obj instanceof String)) {
                    break;
                }
                String url = (String) msg.obj;
                Log.d("UIDisplayer", "============================DISPLAY_IMAGE:" + "index=" + displayer.imageView.getIndex() + ",url=" + url);
                displayer.imageView.setUrl(url);
                break;
            default:
                break;
        }
    }

}
