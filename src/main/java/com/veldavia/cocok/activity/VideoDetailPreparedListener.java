/*
 * When the downloader has prepared a source, chooses a track through the activity's
 * findDownloadIndex and starts downloading. With no tracks it reports that there is nothing to
 * download.
 */
package com.veldavia.cocok.activity;

import android.util.Log;

import com.aliyun.downloader.JniDownloader;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;

import java.util.List;

class VideoDetailPreparedListener implements JniDownloader.OnPreparedListener {
  final VideoDetailActivity activity;

  VideoDetailPreparedListener(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaInfo mediaInfo) {
    Log.d(VideoDetailActivity.TAG, "onPrepared");
    List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
    // A null or empty track list takes the else branch, so no download starts and the wait dialog
    // closes.
    if (trackInfos != null && trackInfos.size() != 0) {
      int whichItem = activity.findDownloadIndex(trackInfos);
      activity.downloader.selectItem(whichItem);
      activity.downloader.start();
      // The dialog is shown again only if it already exists and is hidden.
      if (activity.waitDialog != null && !activity.waitDialog.isShowing()) {
        activity.showWaitDialog();
      }
    } else {
      ToastUtil.show2(activity.getString(R.string.download_none));
      activity.dismissWaitDialog();
    }
  }
}
