/*
 * Editor callback for the preview activity that leaves rendering untouched and, when data is ready
 * or playback ends, posts a runnable to the activity's UI thread.
 */
package com.veldavia.cocok.activity;

import com.aliyun.editor.EditorCallBack;

class PreviewEditorCallback extends EditorCallBack {
    final AlivcLittlePreviewActivity activity;

    PreviewEditorCallback(AlivcLittlePreviewActivity alivcLittlePreviewActivity) {
        this.activity = alivcLittlePreviewActivity;
    }

    /**
     * Both render hooks return the incoming texture id unchanged, so no custom drawing is applied.
     */
    @Override
    public int onTextureRender(int textureId, int width, int height) {
        return textureId;
    }

    @Override
    public int onCustomRender(int textureId, int width, int height) {
        return textureId;
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onDataReady() {
        // runOnUiThread makes the runnable execute on the activity's main thread, whichever thread
        // delivers the editor callback.
        activity.runOnUiThread(new VideoResumeRunnable(this));
    }

    @Override
    public void onEnd(int state) {
        activity.runOnUiThread(new VideoReplayRunnable(this));
    }

    @Override
    public void onPlayProgress(long currentPlayTime, long currentStreamPlayTime) {
    }
}
