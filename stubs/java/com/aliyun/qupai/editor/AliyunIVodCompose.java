/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose extends AliyunIBaseCompose {
    int init(Context context);

    /** Starts composing the project at configPath into outputPath; 0 when it started. */
    int compose(String configPath, String outputPath, AliyunIComposeCallBack callback);
}
