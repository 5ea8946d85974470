/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.svideo.editor.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.sdks.Mp4;

/**
 * Picks a cover frame of the video in extra "vidseo_path": a frame view, a slider for the time and
 * "done", which saves the frame as a PNG and returns its path in extra "thumbnail" (RESULT_OK).
 * Needs an activity entry in the app's manifest.
 */
public class CoverEditActivity extends Activity {

    public static final String KEY_PARAM_VIDEO = "vidseo_path";
    public static final String KEY_PARAM_RESULT = "thumbnail";

    private AliyunIThumbnailFetcher fetcher;
    private ImageView frameView;
    private Bitmap frame;
    private long duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_PARAM_VIDEO);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        frameView = new ImageView(this);
        SeekBar seek = new SeekBar(this);
        seek.setMax(100);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        root.addView(frameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(seek);
        root.addView(done);
        setContentView(root);

        Mp4.Info info = path == null ? null : Mp4.read(new File(path));
        duration = info == null ? 0 : info.durationMs;
        fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        fetcher.addVideoSource(path, 0, Integer.MAX_VALUE, 0);
        fetcher.setParameters(info != null ? info.width / 2 : 0, info != null ? info.height / 2 : 0,
                AliyunIThumbnailFetcher.CropMode.Mediate, null, 4);
        requestFrame(0);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                requestFrame(duration * progress / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCover();
            }
        });
    }

    private void requestFrame(long time) {
        fetcher.requestThumbnailImage(new long[]{time}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(Bitmap bitmap, long at) {
                frame = bitmap;
                frameView.setImageBitmap(bitmap);
            }

            @Override
            public void onError(int errorCode) {
                frame = null;
            }
        });
    }

    private void finishWithCover() {
        if (frame == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".png");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_PARAM_RESULT, file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (fetcher != null) {
            fetcher.release();
        }
        super.onDestroy();
    }
}
