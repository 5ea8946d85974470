/*
 * Handles a failed download for the shared AlivcVideoPlayView: the view's download state is closed
 * first, then a failure toast is shown and the error code and message are logged.
 */
package com.veldavia.cocok.videomanager;

import android.util.Log;

import com.aliyun.downloader.JniDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

/**
 * 下载错误监听器
 *
 */
class DownloadErrorListener implements JniDownloader.OnErrorListener {
    final AlivcVideoPlayView playView;

    DownloadErrorListener(AlivcVideoPlayView view) {
        playView = view;
    }

    @Override
    public void onError(final ErrorInfo errorInfo) {//下载错误
        playView.finishDownload();
        ToastUtil.show2(playView.context.getString(R.string.download_fail));
        Log.d("AlivcVideoPlayView", "onError code:" + errorInfo.getCode() + ",msg:" + errorInfo.getMsg());
    }

}
