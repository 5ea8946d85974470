/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.editor;

public abstract class EditorCallBack {
    public abstract int onTextureRender(int textureId, int width, int height);

    public abstract int onCustomRender(int textureId, int width, int height);

    public abstract void onError(int errorCode);

    public abstract void onDataReady();

    public abstract void onEnd(int state);

    public abstract void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);
}
