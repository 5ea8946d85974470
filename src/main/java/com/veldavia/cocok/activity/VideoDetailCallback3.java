/*
 * Request callback on the video detail screen that hides the progress dialog on response or
 * failure and, when data is handled, also leaves the screen through onBackPressed.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class VideoDetailCallback3 extends JsonCallback {
    final VideoDetailActivity activity;

    VideoDetailCallback3(VideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
        activity.dismissProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // Dismisses before leaving so the dialog does not remain while the activity handles back
        // navigation.
        activity.dismissProgressDialog();
        activity.onBackPressed();
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        super.onFailure(call, iOException);
        activity.dismissProgressDialog();
    }
}
