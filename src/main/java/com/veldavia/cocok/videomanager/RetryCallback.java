package com.veldavia.cocok.videomanager;

/**
 * 页面中点击事件的回调
 *
 */
public interface RetryCallback {
    /**
     * 界面点击按钮重试
     */
    void onRetry();
}
