/*
 * Treats every player error as an expired authorization, whatever its code. It logs the error
 * message and calls timeExpiredErrorListener if one is set.
 */
package com.veldavia.cocok.videomanager;

import android.util.Log;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;

class PlayerErrorListener implements IPlayer.OnErrorListener {
    final AlivcVideoListView view;
    PlayerErrorListener(AlivcVideoListView view){
        this.view=view;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        //鉴权过期
        Log.i(AlivcVideoListView.TAG, "鉴权过期::::::" + errorInfo.getMsg());
        if (view.timeExpiredErrorListener != null) {
            view.timeExpiredErrorListener.onTimeExpiredError();
        }
    }
}
