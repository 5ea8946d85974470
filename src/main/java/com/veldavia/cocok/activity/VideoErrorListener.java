/*
 * Player error listener for VideoDetailActivity: only ERROR_SERVER_POP_UNKNOWN leads to a
 * loadConfig call, and every other error code gets no handling here.
 */
package com.veldavia.cocok.activity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;

class VideoErrorListener implements IPlayer.OnErrorListener {
    final VideoDetailActivity activity;

    VideoErrorListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (errorInfo.getCode() == ErrorCode.ERROR_SERVER_POP_UNKNOWN) {
            activity.loadConfig();
        }
    }
}
