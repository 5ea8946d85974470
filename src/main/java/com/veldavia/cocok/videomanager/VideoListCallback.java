/*
 * JSON network callback bound to the video list view. Its handleData body is empty, so parsed
 * responses have no effect here.
 */
package com.veldavia.cocok.videomanager;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class VideoListCallback extends JsonCallback {
    final AlivcVideoListView view;

    VideoListCallback(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {

    }
}
