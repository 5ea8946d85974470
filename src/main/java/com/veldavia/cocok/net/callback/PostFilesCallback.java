/*
 * Adds an upload progress hook to JsonCallback; ProgressSink calls onProgress with bytes sent so
 * far, the body's length and 0 as what.
 */
package com.veldavia.cocok.net.callback;

import android.content.Context;

/**
 * 继承自JsonCallBack，额外要实现一个onprogress方法，因为在向服务器Post大文件时，需要显示进度
 */

public abstract class PostFilesCallback extends JsonCallback {

    private static final String TAG2 = "PostFilesCallback";

    public PostFilesCallback(Context context, boolean openDialog) {
        super(context, openDialog);
    }

    public abstract void onProgress(long byteCount, long totalBytes, int what );
}
