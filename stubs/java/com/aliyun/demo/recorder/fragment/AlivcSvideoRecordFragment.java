/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.demo.recorder.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.sdks.Mp4;
import standin.sdks.SvideoProject;

/**
 * The recorder screen: a plain view with "record" and "next". Recording writes a describing-only
 * MP4 of the configured size and length, a cover PNG and a project file under the app's files dir;
 * "next" opens the publish screen through the intent action {@link #ACTION_PUBLISH} (in the app's
 * own package) with the extras the publish screen reads.
 */
public class AlivcSvideoRecordFragment extends Fragment {

    public static final String ACTION_PUBLISH = "com.aliyun.svideo.action.PUBLISH";
    private static final String ARG_PARAM = "record_input_param";
    private static final String TAG = "AlivcSvideoRecord";

    public interface OnRecordClickLinstener {
        void onTabGone();

        void onTabShow();
    }

    private OnRecordClickLinstener recordClickListener;
    private AlivcRecordInputParam param;
    private TextView status;
    private Button nextButton;
    private File lastVideo;
    private File lastCover;
    private File lastProject;

    public static AlivcSvideoRecordFragment newInstance(AlivcRecordInputParam param) {
        AlivcSvideoRecordFragment fragment = new AlivcSvideoRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRecordClickLinstener(OnRecordClickLinstener listener) {
        recordClickListener = listener;
    }

    public File getLastVideo() {
        return lastVideo;
    }

    public File getLastProject() {
        return lastProject;
    }

    private AlivcRecordInputParam param() {
        if (param == null) {
            Bundle args = getArguments();
            Object p = args == null ? null : args.getSerializable(ARG_PARAM);
            param = p instanceof AlivcRecordInputParam ? (AlivcRecordInputParam) p : new AlivcRecordInputParam.Builder().build();
        }
        return param;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setText("Ready to record");
        Button recordButton = new Button(context);
        recordButton.setText("Record");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        nextButton = new Button(context);
        nextButton.setText("Next");
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish();
            }
        });
        root.addView(status);
        root.addView(recordButton);
        root.addView(nextButton);
        return root;
    }

    /** "Records" a clip of the configured maximum length; returns the video file or null. */
    public File record() {
        if (recordClickListener != null) {
            recordClickListener.onTabGone();
        }
        Context context = getContext();
        File result = null;
        try {
            if (context == null) {
                throw new IOException("not attached");
            }
            AlivcRecordInputParam p = param();
            File dir = new File(context.getFilesDir(), "svideo_record");
            String stamp = String.valueOf(System.currentTimeMillis());
            File video = new File(dir, stamp + ".mp4");
            // The clip length here is computed instead of captured, unlike the SDK's demo
            // recorder, which records camera frames. The length is the maximum duration capped at
            // 5000 ms and then raised to the minimum duration if that is larger. With the defaults
            // of 2000 and 15000 ms, this gives max(2000, min(15000, 5000)) = 5000 ms. A maximum of
            // 3000 would give 3000 ms, and a minimum of 8000 would give 8000 ms even if the
            // maximum were lower.
            long duration = Math.max(p.getMinDuration(), Math.min(p.getMaxDuration(), 5000));
            Mp4.write(video, p.getVideoWidth(), p.getVideoHeight(), duration);
            File cover = new File(dir, stamp + "_cover.png");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, p.getVideoWidth() / 4), Math.max(1, p.getVideoHeight() / 4),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            OutputStream out = new FileOutputStream(cover);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            SvideoProject project = new SvideoProject();
            project.videoPath = video.getAbsolutePath();
            project.width = p.getVideoWidth();
            project.height = p.getVideoHeight();
            project.durationMs = duration;
            File projectFile = new File(dir, stamp + "_project.json");
            project.write(projectFile);
            lastVideo = video;
            lastCover = cover;
            lastProject = projectFile;
            result = video;
            if (status != null) {
                status.setText("Recorded " + (duration / 1000) + " s");
            }
            if (nextButton != null) {
                nextButton.setEnabled(true);
            }
        } catch (IOException e) {
            Log.w(TAG, "recording failed", e);
            if (status != null) {
                status.setText("Recording failed");
            }
        } finally {
            if (recordClickListener != null) {
                recordClickListener.onTabShow();
            }
        }
        return result;
    }

    private void openPublish() {
        Context context = getContext();
        if (context == null || lastProject == null) {
            return;
        }
        AlivcRecordInputParam p = param();
        AliyunVideoParam videoParam = new AliyunVideoParam();
        videoParam.setOutputWidth(p.getVideoWidth());
        videoParam.setOutputHeight(p.getVideoHeight());
        videoParam.setGop(p.getGop());
        videoParam.setVideoQuality(p.getVideoQuality());
        videoParam.setVideoCodec(p.getVideoCodec());
        Intent intent = new Intent(ACTION_PUBLISH);
        intent.setPackage(context.getPackageName());
        intent.putExtra("project_json_path", lastProject.getAbsolutePath());
        intent.putExtra("svideo_thumbnail", lastCover.getAbsolutePath());
        intent.putExtra("key_param_video_width", p.getVideoWidth());
        intent.putExtra("key_param_video_height", p.getVideoHeight());
        intent.putExtra("key_param_video_ratio", (float) p.getVideoWidth() / p.getVideoHeight());
        intent.putExtra("videoParam", videoParam);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity handles " + ACTION_PUBLISH);
        }
    }

    /** Called by the host when it comes back to the front; the recorder is ready again. */
    public void onRestart() {
        if (status != null) {
            status.setText(lastVideo == null ? "Ready to record" : "Recorded: " + lastVideo.getName());
        }
    }
}
