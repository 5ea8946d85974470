/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.common.httpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();
    private OkHttpClient okHttpClient;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void initOkHttpFinal() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    public synchronized OkHttpClient getOkHttpClient() {
        initOkHttpFinal();
        return okHttpClient;
    }
}
