/*
 * Receives download progress callbacks for AlivcVideoPlayView; both the processing and downloading
 * hooks only write a debug log line and ignore the integer passed in, so no progress reaches the
 * view.
 */
package com.veldavia.cocok.videomanager;

import android.util.Log;

import com.aliyun.downloader.JniDownloader;

/**
 * 下载进度监听器
 *
 */
class VideoProgressListener implements JniDownloader.OnProgressListener {
    final AlivcVideoPlayView videoView;

    VideoProgressListener(AlivcVideoPlayView view) {
        videoView = view;
    }

    @Override
    public void onProcessingProgress(int i) {
        Log.d("AlivcVideoPlayView", "onProcessingProgress");
    }

    @Override
    public void onDownloadingProgress(int i) {
        Log.d("AlivcVideoPlayView", "onDownloadingProgress");
    }

}
