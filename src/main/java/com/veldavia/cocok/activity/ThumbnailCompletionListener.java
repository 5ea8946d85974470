/*
 * Takes frames from the thumbnail fetcher after compose. A usable frame becomes the cover and
 * flips the progress area to a success state. A missing or recycled frame asks for another frame
 * further on.
 */
package com.veldavia.cocok.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.veldavia.cocok.R;

class ThumbnailCompletionListener implements AliyunIThumbnailFetcher.OnThumbnailCompletion {
  final VideoPublishActivity activity;
  /**
   * The first request is made at 0 by the compose callback. Each failed frame adds 100, so later
   * requests go to 101, 201, 301 and onward until a frame arrives.
   */
  private int frameIndex = 1;
  private int frameStep = 100;

  ThumbnailCompletionListener(VideoPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(int i) {
    Log.d("====", "fetcher onError " + i);
  }

  @Override
  public void onThumbnailReady(Bitmap frameBitmap, long l) {
    if (frameBitmap != null && !frameBitmap.isRecycled()) {
      Log.e("frameBitmap", "isRecycled");
      activity.coverImage.setVisibility(View.VISIBLE);
      activity.setCoverBitmap(frameBitmap);
      activity.composeProgressText.setVisibility(View.GONE);
      activity.composeIndicator.setVisibility(View.VISIBLE);
      activity.composeIndicator.setActivated(true);
      activity.composeStatusTip.setVisibility(View.GONE);
      activity.composeStatusText.setText(R.string.compose_success);
      // The progress view hides itself 2000 ms after success.
      activity.composeProgressView.postDelayed(activity.hideProgressRunnable, 2000);
    } else {
      frameIndex += frameStep;
      activity.requestThumbnailAt(frameIndex);
    }
  }
}
