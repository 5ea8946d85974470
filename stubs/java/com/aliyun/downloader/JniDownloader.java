/* Stand-in for the Aliyun Player SDK downloader (com.aliyun.downloader): only what the app calls. It
 * fetches the video the backend stand-in serves for a VOD id and writes it under the save dir;
 * callbacks run on the main looper. */
package com.aliyun.downloader;

import android.content.Context;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import standin.sdks.Backend;
import standin.sdks.Mp4;
import standin.sdks.VodMedia;

public class JniDownloader {

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private final Context context;
    private String saveDir;
    private VidSts source;
    private MediaInfo mediaInfo;
    private TrackInfo selected;
    private volatile String filePath;
    private volatile int generation;
    private OnPreparedListener preparedListener;
    private OnProgressListener progressListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    public JniDownloader(Context context) {
        this.context = context;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /** Asks the backend where the video is and reports its tracks through onPrepared. */
    public void prepare(final VidSts vidSts) {
        final int token = ++generation;
        source = vidSts;
        mediaInfo = null;
        selected = null;
        if (vidSts == null || isEmpty(vidSts.getVid())) {
            postError(token, ErrorCode.ERROR_DATASOURCE_EMPTYURL, "no video id to download");
            return;
        }
        // Only checks that the three credentials are non-empty; nothing here asks a service
        // whether they are valid. The SDK's downloader sends them to the VOD service, which
        // rejects credentials that are wrong or expired.
        if (isEmpty(vidSts.getAccessKeyId()) || isEmpty(vidSts.getAccessKeySecret())
                || isEmpty(vidSts.getSecurityToken())) {
            postError(token, ErrorCode.ERROR_SERVER_POP_MISSING_PARAMETER,
                    "VidSts needs AccessKeyId, AccessKeySecret and SecurityToken");
            return;
        }
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String href = VodMedia.hrefForVid(vidSts.getVid(), Backend.client());
                    if (href == null) {
                        postError(token, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "unknown video id " + vidSts.getVid());
                        return;
                    }
                    final MediaInfo info = new MediaInfo();
                    info.setTitle(vidSts.getTitle());
                    TrackInfo track = new TrackInfo();
                    track.index = 0;
                    track.vodDefinition = "OD";
                    track.vodPlayUrl = href;
                    info.getTrackInfos().add(track);
                    post(token, new Runnable() {
                        @Override
                        public void run() {
                            mediaInfo = info;
                            if (preparedListener != null) {
                                preparedListener.onPrepared(info);
                            }
                        }
                    });
                } catch (IOException e) {
                    postError(token, ErrorCode.ERROR_NETWORK_UNKNOWN, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** Chooses the track (by its index) that start() downloads. */
    public void selectItem(int index) {
        selected = null;
        if (mediaInfo != null) {
            for (TrackInfo track : mediaInfo.getTrackInfos()) {
                if (track.getIndex() == index) {
                    selected = track;
                }
            }
        }
    }

    public void start() {
        final int token = generation;
        final TrackInfo track = selected;
        final VidSts vidSts = source;
        if (track == null || vidSts == null) {
            postError(token, ErrorCode.ERROR_DOWNLOAD_NO_SELECTED_ITEM, "prepare() and selectItem() first");
            return;
        }
        if (isEmpty(saveDir)) {
            postError(token, ErrorCode.ERROR_DOWNLOAD_INVALID_SAVE_PATH, "no save dir");
            return;
        }
        final File dir = new File(saveDir);
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    postError(token, ErrorCode.ERROR_DOWNLOAD_INVALID_SAVE_PATH, "cannot use " + dir);
                    return;
                }
                String name = vidSts.getVid().replaceAll("[^A-Za-z0-9._-]", "_") + "_" + track.getVodDefinition();
                final File part = new File(dir, name + ".mp4.part");
                final File done = new File(dir, name + ".mp4");
                OkHttpClient client = Backend.client();
                try {
                    VodMedia.download(track.getVodPlayUrl(), client, part, new VodMedia.Progress() {
                        int last = -1;

                        @Override
                        public void onBytes(long bytes, long total) {
                            final int percent = total > 0 ? (int) (bytes * 100 / total) : -1;
                            if (percent >= 0 && percent != last) {
                                last = percent;
                                post(token, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressListener != null) {
                                            progressListener.onDownloadingProgress(percent);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    if (done.exists() && !done.delete()) {
                        throw new IOException("cannot replace " + done);
                    }
                    if (!part.renameTo(done)) {
                        throw new IOException("cannot rename " + part);
                    }
                    Mp4.Info info = Mp4.read(done);
                    if (info != null) {
                        track.videoWidth = info.width;
                        track.videoHeight = info.height;
                    }
                    track.vodFileSize = done.length();
                    post(token, new Runnable() {
                        @Override
                        public void run() {
                            filePath = done.getAbsolutePath();
                            if (progressListener != null) {
                                progressListener.onDownloadingProgress(100);
                                progressListener.onProcessingProgress(100);
                            }
                            if (completionListener != null) {
                                completionListener.onCompletion();
                            }
                        }
                    });
                } catch (VodMedia.HttpStatusException e) {
                    part.delete();
                    postError(token, e.status == 404 ? ErrorCode.ERROR_NETWORK_HTTP_404
                            : ErrorCode.ERROR_NETWORK_HTTP_4XX, e.getMessage());
                } catch (IOException e) {
                    part.delete();
                    postError(token, ErrorCode.ERROR_DOWNLOAD_WRITE_FAILED, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public void stop() {
        // Only bumps the generation, so any callback still queued or posted later is dropped; a
        // download already running in the background goes on writing its file to the end. The
        // SDK's downloader, by contrast, halts the transfer itself on stop().
        generation++;
    }

    public void release() {
        stop();
        preparedListener = null;
        progressListener = null;
        completionListener = null;
        errorListener = null;
    }

    private void post(final int token, final Runnable task) {
        Backend.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (token == generation) {
                    task.run();
                }
            }
        });
    }

    private void postError(int token, final ErrorCode code, final String message) {
        post(token, new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(new ErrorInfo(code, message));
                }
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
