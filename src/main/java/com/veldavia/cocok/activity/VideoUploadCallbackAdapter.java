/*
 * Receives upload events from the video upload SDK for VideoPublishActivity. Token expiry and
 * failure both reset the activity's upload state, while progress and retries are only logged. On
 * success, the video id is handed to CommentPostRunnable on the UI thread.
 */
package com.veldavia.cocok.activity;

import android.util.Log;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;

class VideoUploadCallbackAdapter implements VODSVideoUploadCallback {
    final VideoPublishActivity activity;

    VideoUploadCallbackAdapter(VideoPublishActivity activity) {
        this.activity = activity;
    }

    /**
     * An expired token is treated like a failure: no refresh is attempted here, and the upload
     * state is reset.
     */
    @Override
    public void onSTSTokenExpried() {
        // 记录调试日志，标记 STS（Security Token Service）令牌已过期
        Log.d(activity.TAG, "onSTSTokenExpried");

        // 重置上传状态
        activity.resetUploadState();
    }

    @Override
    public void onUploadFailed(String errorCode, String errorMessage) {
        // 记录调试日志，包含错误码和错误消息，用于标记视频上传失败
        Log.d(activity.TAG, "onUploadFailed====code:" + errorCode + ",message:" + errorMessage);

        // 重置上传状态
        activity.resetUploadState();
    }

    /**
     * The percentage uses long integer math, so 512 of 2048 logs 25 and fractions are dropped; a
     * totalSize of zero throws ArithmeticException.
     */
    @Override
    public void onUploadProgress(long uploadedSize, long totalSize) {
        // 记录调试日志，表示视频上传进度，计算并输出上传进度百分比
        Log.d(activity.TAG, "onUploadProgress::" + 100 * uploadedSize / totalSize);
    }

    @Override
    public void onUploadRetry(String errorCode, String errorMessage) {
        // 记录调试日志，表示视频上传重试，包含错误码和错误消息
        Log.d(activity.TAG, "onUploadRetry===code:" + errorCode + ",message:" + errorMessage);
    }

    @Override
    public void onUploadRetryResume() {
        // 记录调试日志，表示上传重试已恢复
        Log.d(activity.TAG, "onUploadRetryResume");
    }

    /**
     * runOnUiThread runs CommentPostRunnable on the main thread no matter which thread delivers
     * this callback.
     */
    @Override
    public void onUploadSucceed(String videoId, String imageUrl) {
        // 记录调试日志，包含视频 ID 和图片地址，用于标记视频上传成功
        Log.d(activity.TAG, "onUploadSucceed====videoId:" + videoId + ",imageUrl:" + imageUrl);

        // 在主线程中执行一个 Runnable，用于处理上传成功后的操作
        activity.runOnUiThread(new CommentPostRunnable(this, videoId));
    }
}
