/*
 * Receives the media scanner's completion for a downloaded video and does nothing with the path or
 * URI.
 */
package com.veldavia.cocok.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  final VideoDetailCompletionListener completionListener;

  MediaScanListener(VideoDetailCompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
  }
}
