/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.svideo.editor.publish;

import android.content.Context;

import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import standin.sdks.Backend;
import standin.sdks.SvideoProject;

/**
 * "Composes" a project by copying the clip it names to the output path, reporting progress and
 * completion from a worker thread as the SDK does.
 */
class StandInVodCompose implements AliyunIVodCompose {

    static final int ERROR_NOT_INIT = -1;
    static final int ERROR_BAD_PROJECT = -2;
    static final int ERROR_BUSY = -3;
    static final int ERROR_IO = -4;

    private final Object lock = new Object();
    private Context context;
    private boolean paused;
    private volatile boolean canceled;
    private volatile boolean running;

    @Override
    public int init(Context context) {
        this.context = context;
        return 0;
    }

    @Override
    public int compose(String configPath, final String outputPath, final AliyunIComposeCallBack callback) {
        if (context == null) {
            return ERROR_NOT_INIT;
        }
        if (running) {
            return ERROR_BUSY;
        }
        final SvideoProject project = SvideoProject.read(configPath == null ? null : new File(configPath));
        if (project == null || outputPath == null || !new File(project.videoPath).isFile()) {
            return ERROR_BAD_PROJECT;
        }
        running = true;
        canceled = false;
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(new File(project.videoPath), new File(outputPath), callback);
                    if (!canceled && callback != null) {
                        callback.onComposeCompleted();
                    }
                } catch (IOException e) {
                    new File(outputPath).delete();
                    if (!canceled && callback != null) {
                        callback.onComposeError(ERROR_IO);
                    }
                } finally {
                    running = false;
                }
            }
        });
        return 0;
    }

    private void copy(File from, File to, AliyunIComposeCallBack callback) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = Math.max(1, from.length());
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[Math.max(64, (int) Math.min(64 * 1024, total / 10 + 1))];
            long done = 0;
            int last = -1;
            int n;
            while ((n = in.read(buf)) > 0) {
                waitWhilePaused();
                if (canceled) {
                    throw new IOException("canceled");
                }
                out.write(buf, 0, n);
                done += n;
                int percent = (int) (done * 100 / total);
                if (percent != last && callback != null) {
                    last = percent;
                    callback.onComposeProgress(percent);
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void waitWhilePaused() throws IOException {
        synchronized (lock) {
            while (paused && !canceled) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted");
                }
            }
        }
    }

    @Override
    public int pauseCompose() {
        synchronized (lock) {
            paused = true;
        }
        return 0;
    }

    @Override
    public int resumeCompose() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
        return 0;
    }

    @Override
    public int cancelCompose() {
        synchronized (lock) {
            canceled = true;
            lock.notifyAll();
        }
        return 0;
    }

    @Override
    public void release() {
        cancelCompose();
        context = null;
    }
}
