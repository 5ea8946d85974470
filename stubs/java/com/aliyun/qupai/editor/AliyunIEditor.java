/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

/** The editor that previews a recorded project. */
public interface AliyunIEditor {
    /** 0 when the project could be read, non-0 otherwise. */
    int init(SurfaceView surfaceView, Context context);

    int play();

    int pause();

    int resume();

    int replay();

    void onDestroy();

    AliyunPasterManager getPasterManager();
}
