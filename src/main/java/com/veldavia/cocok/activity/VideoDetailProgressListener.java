/*
 * Receives download and processing progress and only logs that each event happened, ignoring the
 * percentage.
 */
package com.veldavia.cocok.activity;

import android.util.Log;

import com.aliyun.downloader.JniDownloader;

class VideoDetailProgressListener implements JniDownloader.OnProgressListener {
  final VideoDetailActivity activity;

  VideoDetailProgressListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadingProgress(int i) {
    Log.d(VideoDetailActivity.TAG, "onDownloadingProgress");
  }

  @Override
  public void onProcessingProgress(int i) {
    Log.d(VideoDetailActivity.TAG, "onProcessingProgress");
  }
}
