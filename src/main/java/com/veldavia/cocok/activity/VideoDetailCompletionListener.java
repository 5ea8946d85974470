package com.veldavia.cocok.activity;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.aliyun.downloader.JniDownloader;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

class VideoDetailCompletionListener implements JniDownloader.OnCompletionListener {
  final VideoDetailActivity activity;

  VideoDetailCompletionListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion() {
    Log.d(VideoDetailActivity.TAG, "onCompletion");
    Log.d(VideoDetailActivity.TAG, "onCompletion filepath:" + activity.downloader.getFilePath());
    // The scan result goes to MediaScanListener, so the toast does not wait for the scan.
    MediaScannerConnection.scanFile(activity, new String[]{activity.downloader.getFilePath()}, new String[]{"video/*"}, new MediaScanListener(this));
    activity.dismissWaitDialog();
    ToastUtil.show2(activity.getString(R.string.download_success));
  }
}
