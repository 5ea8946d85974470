/*
 * Drives a looping preview of the edited project. getParams reads the project path and the ratio,
 * initView sizes the surface from the ratio, and initData creates, initialises and starts the
 * editor. onResume, onPause and onDestroy then pass the activity's lifecycle on to that editor.
 * The editor is kept in cacheManager only after init succeeded, so the null checks in the
 * lifecycle methods keep them away from an editor that failed or was released.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunPasterManager;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;

import java.io.File;

/**
 * Plays the edited short-video project full-screen before it is published (opened from the cover
 * of VideoPublishActivity with the extras project_json_path and key_param_video_ratio). The
 * editor renders the project into the surface; PreviewEditorCallback resumes playback when the
 * data is ready and replays it at the end, so the preview loops until the close button
 * (PreviewCloseClickListener) or back is pressed.
 */
public class AlivcLittlePreviewActivity extends BaseActivity {

    /**
     * Path of the project file that the editor opens; when it is null or empty, initData closes
     * the screen before any editor is made.
     */
    String projectJsonPath;
    /** Width divided by height of the video; 0 when not given, and the surface then fills the screen. */
    float videoRatio;
    /**
     * The surface that the editor draws into. initData hands it to init, so initView must have
     * found it first.
     */
    SurfaceView surfaceView;
    /** The editor playing the project; null before init and after onDestroy. */
    AliyunIEditor cacheManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alivc_little_preview_layout;
    }

    @Override
    public void getParams(Intent intent) {
        projectJsonPath = intent.getStringExtra(VideoPublishActivity.KEY_PROJECT_JSON_PATH);
        // A missing ratio extra reads as 0, which keeps the layout's own size for the surface.
        videoRatio = intent.getFloatExtra(VideoPublishActivity.KEY_VIDEO_RATIO, 0f);
    }

    @Override
    public void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.preview_surface);
        if (videoRatio > 0) {
            // Full width, height from the ratio: a 9:16 video on a 1080 px wide screen is 1920 px
            // high.
            int width = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
            params.width = width;
            // The cast drops any fraction, so a ratio that doesn't divide the width evenly rounds
            // the height down.
            params.height = (int) (width / videoRatio);
            surfaceView.setLayoutParams(params);
        }
        findViewById(R.id.iv_preview_close).setOnClickListener(new PreviewCloseClickListener(this));
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(projectJsonPath)) {
            finish();
            return;
        }
        // The project path is turned into a file Uri for the editor; the callback gets the
        // activity so it can steer playback.
        AliyunIEditor editor = AliyunEditorFactory.creatAliyunEditor(
                Uri.fromFile(new File(projectJsonPath)), new PreviewEditorCallback(this));
        // A non-zero result means the project could not be opened: nothing to preview.
        if (editor.init(surfaceView, getApplicationContext()) != 0) {
            // Released here because a failed editor is never stored in cacheManager, so onDestroy
            // would not release it.
            editor.onDestroy();
            finish();
            return;
        }
        // Stored only after a successful init, so onResume and onPause only reach a working
        // editor.
        cacheManager = editor;
        AliyunPasterManager pasterManager = editor.getPasterManager();
        if (pasterManager != null) {
            // Only registered when the editor has a paster manager; without one, playback still
            // starts.
            pasterManager.setOnPasterRestoreListener(new AlivcPasterRestoredListener(this));
        }
        editor.play();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cacheManager != null) {
            cacheManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cacheManager != null) {
            cacheManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (cacheManager != null) {
            // Released and cleared before super.onDestroy, so any later lifecycle call on this
            // instance finds null and does nothing.
            cacheManager.onDestroy();
            cacheManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick2(View v) {
    }

    @Override
    public boolean isShowArrow() {
        return false;
    }

    @Override
    public int getTitleBarColor() {
        return Color.BLACK;
    }
}
