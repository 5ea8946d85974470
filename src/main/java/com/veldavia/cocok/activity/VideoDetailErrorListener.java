/*
 * On a download failure, closes the wait dialog, shows a failure toast and logs the error code and
 * message.
 */
package com.veldavia.cocok.activity;

import android.util.Log;

import com.aliyun.downloader.JniDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

class VideoDetailErrorListener implements JniDownloader.OnErrorListener {
  final VideoDetailActivity activity;

  VideoDetailErrorListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ErrorInfo errorInfo) {
    activity.dismissWaitDialog();
    ToastUtil.show2(activity.getString(R.string.download_fail));
    Log.d(VideoDetailActivity.TAG, "onError code:" + errorInfo.getCode() + ",msg:" + errorInfo.getMsg());
  }
}
