/*
 * Handles a finished download held by the shared AlivcVideoPlayView: the saved file is indexed by
 * the system media scanner, the view closes its download state and a success toast appears. The
 * view's downloader and context are read here, so both must be set before completion fires.
 */
package com.veldavia.cocok.videomanager;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.aliyun.downloader.JniDownloader;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

/**
 * 下载完成监听
 *
 */
class DownloadCompletionListener implements JniDownloader.OnCompletionListener {
    final AlivcVideoPlayView playView;

    DownloadCompletionListener(AlivcVideoPlayView view) {
        playView = view;
    }

    @Override
    public void onCompletion() {//下载完成
        Log.d("AlivcVideoPlayView", "onCompletion");
        Log.d("AlivcVideoPlayView", "onCompletion filepath:" + playView.downloader.getFilePath());

        if (playView.context != null) {
            //更新系统文件数据库
            MediaScannerConnection.scanFile(playView.context, new String[]{playView.downloader.getFilePath()}, new String[]{"video/*"}, new ScanCompletedListener(this));
            playView.finishDownload();
        }
        ToastUtil.show2(playView.context.getString(R.string.download_success));

    }
}
