/*
 * Receives compose events from the video editor. Completion marks the activity finished, sets up
 * the thumbnail fetcher and requests the first frame at 0. Errors, progress and the composer
 * release are each sent to the UI thread as runnables.
 */
package com.veldavia.cocok.activity;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;

class VideoPublishComposeCallback implements AliyunIComposeCallBack {
  final VideoPublishActivity activity;

  VideoPublishComposeCallback(VideoPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComposeCompleted() {
    // Set first, so the exit dialog finishes without cancelling and VideoPublishUiRunnable enables
    // the cover.
    activity.composeFinished = true;
    // 1. 添加视频资源
    activity.thumbnailFetcher.addVideoSource(activity.videoPath, 0, Integer.MAX_VALUE, 0);
    // 2. 设置输出的视频分辨和裁剪模式等参数
    activity.thumbnailFetcher.setParameters(activity.videoWidth, activity.videoHeight, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, 8);
    // If this frame comes back empty, ThumbnailCompletionListener retries at later positions.
    activity.requestThumbnailAt(0);

    activity.runOnUiThread(new ReleasePlayerTask(VideoPublishComposeCallback.this));
  }

  @Override
  public void onComposeError(int i) {
    activity.runOnUiThread(new ComposeFailedRunnable(this));
  }

  @Override
  public void onComposeProgress(int progress) {
    activity.runOnUiThread(new ProgressUpdater(this, progress));
  }
}
