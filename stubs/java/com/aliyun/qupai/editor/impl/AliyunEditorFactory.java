/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;

import java.io.File;

import standin.sdks.SvideoProject;

/**
 * Makes an editor for the project file at the Uri. Playing runs a clock on the main looper: the
 * callback gets onDataReady, then onPlayProgress every 100 ms, then onEnd(0) after the project's
 * duration.
 */
public class AliyunEditorFactory {

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callBack) {
        return new Editor(projectUri, callBack);
    }

    static final class Editor implements AliyunIEditor, Runnable {
        private static final long TICK_MS = 100;
        private final Uri projectUri;
        private final EditorCallBack callBack;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final AliyunPasterManager pasterManager = new AliyunPasterManager();
        private SvideoProject project;
        private long positionMs;
        private boolean playing;

        Editor(Uri projectUri, EditorCallBack callBack) {
            this.projectUri = projectUri;
            this.callBack = callBack;
        }

        @Override
        public int init(SurfaceView surfaceView, Context context) {
            // The SurfaceView and the Context are ignored, and no preview is drawn anywhere. The
            // SDK's editor renders the project into the given SurfaceView, while here init only
            // reads the project file.
            String path = projectUri == null ? null : projectUri.getPath();
            project = path == null ? null : SvideoProject.read(new File(path));
            return project == null ? -1 : 0;
        }

        @Override
        public int play() {
            if (project == null) {
                return -1;
            }
            callBack.onDataReady();
            return resume();
        }

        @Override
        public int pause() {
            playing = false;
            handler.removeCallbacks(this);
            return 0;
        }

        @Override
        public int resume() {
            if (project == null || playing) {
                return project == null ? -1 : 0;
            }
            playing = true;
            handler.postDelayed(this, TICK_MS);
            return 0;
        }

        @Override
        public int replay() {
            pause();
            positionMs = 0;
            return resume();
        }

        @Override
        public void onDestroy() {
            pause();
            project = null;
        }

        @Override
        public AliyunPasterManager getPasterManager() {
            return pasterManager;
        }

        @Override
        public void run() {
            if (!playing) {
                return;
            }
            positionMs = Math.min(positionMs + TICK_MS, project.durationMs);
            callBack.onPlayProgress(positionMs * 1000, positionMs * 1000);
            if (positionMs >= project.durationMs) {
                playing = false;
                positionMs = 0;
                callBack.onEnd(0);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    }
}
