/*
 * Response callback holding a VideoDetailActivity; its handleData override is empty, so a response
 * routed here leaves the activity unchanged.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class VideoDetailCallback2 extends JsonCallback {
    final VideoDetailActivity activity;

    VideoDetailCallback2(VideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean jsonResp) {

    }
}
