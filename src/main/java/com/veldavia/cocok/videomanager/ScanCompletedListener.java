/*
 * Receives the media scanner's result after a finished download is indexed; it holds the
 * completion listener that requested the scan and does nothing with the path or URI.
 */
package com.veldavia.cocok.videomanager;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 系统多媒体文件扫描监听器
 *
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final DownloadCompletionListener completionListener;

    ScanCompletedListener(DownloadCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }

}
