/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.svideo.sdk.external.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;

import java.io.File;

import standin.sdks.Backend;
import standin.sdks.Mp4;

/**
 * Hands back one Bitmap per requested time, sized as set (else as the video says), on the main
 * looper. Nothing is decoded: the picture is a plain fill that changes with the time asked for.
 */
class StandInThumbnailFetcher implements AliyunIThumbnailFetcher {

    static final int ERROR_NO_SOURCE = -1;
    static final int ERROR_RELEASED = -2;

    private String path;
    private long start;
    private long end = Long.MAX_VALUE;
    private int width;
    private int height;
    private volatile boolean released;

    @Override
    public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
        this.path = path;
        this.start = Math.max(0, startTime);
        this.end = endTime > startTime ? endTime : Long.MAX_VALUE;
        return 0;
    }

    @Override
    public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
        // cropMode, displayMode and cacheSize are ignored in this stub, so frames are neither
        // cropped nor cached, whereas the SDK crops thumbnails as cropMode says and keeps a cache
        // sized by cacheSize.
        this.width = width;
        this.height = height;
        return 0;
    }

    @Override
    public int requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
        if (released) {
            return ERROR_RELEASED;
        }
        final String source = path;
        final int w = width;
        final int h = height;
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                File file = source == null ? null : new File(source);
                if (file == null || !file.isFile()) {
                    deliverError(callback, ERROR_NO_SOURCE);
                    return;
                }
                Mp4.Info info = Mp4.read(file);
                int bw = w > 0 ? w : info != null && info.width > 0 ? info.width : 360;
                int bh = h > 0 ? h : info != null && info.height > 0 ? info.height : 640;
                long duration = info != null && info.durationMs > 0 ? info.durationMs : 0;
                for (long t : times == null ? new long[0] : times) {
                    long at = Math.max(start, Math.min(t, end));
                    if (duration > 0) {
                        at = Math.min(at, duration);
                    }
                    final Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                    float shade = duration > 0 ? (float) at / duration : 0f;
                    bitmap.eraseColor(Color.rgb(40 + (int) (120 * shade), 60, 90));
                    final long time = at;
                    Backend.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (!released && callback != null) {
                                callback.onThumbnailReady(bitmap, time);
                            }
                        }
                    });
                }
            }
        });
        return 0;
    }

    private void deliverError(final OnThumbnailCompletion callback, final int code) {
        Backend.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!released && callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    @Override
    public void release() {
        released = true;
    }
}
