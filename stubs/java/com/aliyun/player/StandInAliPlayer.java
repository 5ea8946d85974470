/* Stand-in for the Aliyun Player SDK (com.aliyun.player): only what the app calls. A plain player
 * that moves through the states and calls the app's listeners on the main looper; it renders nothing. */
package com.aliyun.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;

import java.io.IOException;

import okhttp3.OkHttpClient;
import standin.sdks.Backend;
import standin.sdks.Mp4;
import standin.sdks.VodMedia;

/**
 * prepare() reads the head of the media (a URL through standin.Loopback, or the address the
 * backend gives for a VOD id) off the main thread, takes duration and picture size from it, and
 * reports loading begin/end and prepared; start() reports the first frame once per prepare, keeps
 * the position on the clock and reports completion (or loops) at the end. All callbacks are posted
 * to the main looper.
 */
class StandInAliPlayer implements AliPlayer {

    private static final String TAG = "AliPlayer";
    private static final int HEAD_BYTES = 4 * 1024 * 1024;

    private final Context context;
    private int state = idle;
    private Object source;
    private int generation;
    private boolean logEnabled = true;
    private boolean loop;
    private boolean autoPlay;
    private boolean firstFrameShown;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private Surface surface;
    private MediaInfo mediaInfo;
    private long duration;
    private long position;
    private long startedAt;

    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;

    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            if (loop) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleEnd();
            } else {
                position = duration;
                state = completion;
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        }
    };

    StandInAliPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setDataSource(UrlSource source) {
        setSource(source);
    }

    @Override
    public void setDataSource(VidSts source) {
        setSource(source);
    }

    private void setSource(Object newSource) {
        cancelEnd();
        generation++;
        source = newSource;
        mediaInfo = null;
        duration = 0;
        position = 0;
        firstFrameShown = false;
        state = initalized;
    }

    @Override
    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    @Override
    public void prepare() {
        final Object src = source;
        final int token = ++generation;
        cancelEnd();
        firstFrameShown = false;
        position = 0;
        if (src == null) {
            postError(token, ErrorCode.ERROR_DATASOURCE_EMPTYURL, "no data source");
            return;
        }
        state = initalized;
        post(token, new Runnable() {
            @Override
            public void run() {
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingBegin();
                }
            }
        });
        // Of the whole config, only the network timeout reaches the fetch. Retry count, buffer
        // durations, referrer and user agent are stored and copied by getConfig but never applied,
        // whereas the SDK's player uses them for its requests and buffering.
        final int timeout = config.mNetworkTimeout > 0 ? config.mNetworkTimeout : 15000;
        Backend.runInBackground(new Runnable() {
            @Override
            public void run() {
                load(src, token, timeout);
            }
        });
    }

    private void load(Object src, final int token, int timeout) {
        OkHttpClient client = Backend.client(timeout, timeout);
        String url;
        String title;
        try {
            if (src instanceof VidSts) {
                VidSts sts = (VidSts) src;
                title = sts.getTitle();
                // The STS credentials are only checked for being non-empty and are then dropped,
                // and the region is never read. The play address comes from the backend by vid
                // alone, whereas the SDK uses these values to ask the VOD service for play info.
                if (isEmpty(sts.getVid()) || isEmpty(sts.getAccessKeyId()) || isEmpty(sts.getAccessKeySecret())
                        || isEmpty(sts.getSecurityToken())) {
                    postError(token, ErrorCode.ERROR_SERVER_POP_MISSING_PARAMETER,
                            "VidSts needs vid, AccessKeyId, AccessKeySecret and SecurityToken");
                    return;
                }
                url = VodMedia.hrefForVid(sts.getVid(), client);
                if (url == null) {
                    postError(token, ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "unknown video id " + sts.getVid());
                    return;
                }
            } else {
                UrlSource urlSource = (UrlSource) src;
                title = urlSource.getTitle();
                url = urlSource.getUri();
                if (isEmpty(url)) {
                    postError(token, ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url");
                    return;
                }
            }
            long begin = SystemClock.elapsedRealtime();
            byte[] head = VodMedia.fetchHead(url, client, HEAD_BYTES);
            long took = Math.max(1, SystemClock.elapsedRealtime() - begin);
            final float kbps = head.length * 8f / took;
            Mp4.Info info = Mp4.read(head);
            if (info == null) {
                postError(token, ErrorCode.ERROR_DEMUXER_NO_VALID_STREAM, "not a playable stream: " + url);
                return;
            }
            if (info.encrypted && !PrivateService.isInitialized()) {
                postError(token, ErrorCode.ERROR_ENCRYPT_PRIVATE_SERVICE_NOT_READY,
                        "encrypted media needs the private service licence");
                return;
            }
            final MediaInfo media = new MediaInfo();
            media.setTitle(title);
            media.setDuration(info.durationMs);
            TrackInfo track = new TrackInfo();
            track.index = 0;
            track.videoWidth = info.width;
            track.videoHeight = info.height;
            track.vodDefinition = src instanceof VidSts ? "OD" : null;
            track.vodPlayUrl = url;
            media.getTrackInfos().add(track);
            post(token, new Runnable() {
                @Override
                public void run() {
                    onLoaded(media, kbps);
                }
            });
        } catch (VodMedia.HttpStatusException e) {
            ErrorCode code = e.status == 404 ? ErrorCode.ERROR_NETWORK_HTTP_404
                    : e.status >= 500 ? ErrorCode.ERROR_NETWORK_HTTP_5XX : ErrorCode.ERROR_NETWORK_HTTP_4XX;
            postError(token, code, e.getMessage());
        } catch (IOException e) {
            postError(token, ErrorCode.ERROR_NETWORK_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    private void onLoaded(MediaInfo media, float kbps) {
        mediaInfo = media;
        duration = media.getDuration();
        position = 0;
        if (loadingStatusListener != null) {
            // Loading progress jumps straight to 100 once, unlike the SDK, which reports it in
            // steps while it buffers. The speed is measured over the head fetch: bytes × 8 /
            // milliseconds gives kilobits per second, so 4 MiB in 2000 ms gives about 16777 kbps.
            loadingStatusListener.onLoadingProgress(100, kbps);
            loadingStatusListener.onLoadingEnd();
        }
        state = prepared;
        log("prepared, duration " + duration + " ms");
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (autoPlay && state == prepared) {
            start();
        }
    }

    @Override
    public void start() {
        if (state == completion) {
            position = 0;
        } else if (state != prepared && state != paused) {
            return;
        }
        state = started;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (!firstFrameShown) {
            firstFrameShown = true;
            final int token = generation;
            post(token, new Runnable() {
                @Override
                public void run() {
                    if (state == started && renderingStartListener != null) {
                        renderingStartListener.onVideoRenderingStart();
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state != started) {
            return;
        }
        position = getCurrentPosition();
        state = paused;
        cancelEnd();
    }

    @Override
    public void stop() {
        cancelEnd();
        generation++;
        if (state != idle) {
            state = stopped;
        }
        position = 0;
        firstFrameShown = false;
    }

    @Override
    public void release() {
        stop();
        state = idle;
        source = null;
        surface = null;
        preparedListener = null;
        renderingStartListener = null;
        loadingStatusListener = null;
        errorListener = null;
        completionListener = null;
    }

    @Override
    public void seekTo(long to) {
        long target = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
        position = target;
        if (state == started) {
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        } else if (state == completion) {
            state = paused;
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (state != started) {
            return position;
        }
        long now = position + (SystemClock.uptimeMillis() - startedAt);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    @Override
    public void redraw() {
        // This only logs. Unlike the SDK's redraw, no frame is drawn again, because this player
        // never decodes or renders anything.
        log("redraw on " + surface);
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is kept only so redraw can log it. No video is ever drawn to it, unlike the
        // SDK's player, which renders onto the surface it is given.
        this.surface = surface;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        // The mode is stored and returned, but it changes no picture, since nothing is rendered
        // here.
        if (mode != null) {
            scaleMode = mode;
        }
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    @Override
    public PlayerConfig getConfig() {
        PlayerConfig copy = new PlayerConfig();
        copy.mClearFrameWhenStop = config.mClearFrameWhenStop;
        copy.mNetworkTimeout = config.mNetworkTimeout;
        copy.mNetworkRetryCount = config.mNetworkRetryCount;
        copy.mMaxBufferDuration = config.mMaxBufferDuration;
        copy.mStartBufferDuration = config.mStartBufferDuration;
        copy.mReferrer = config.mReferrer;
        copy.mUserAgent = config.mUserAgent;
        return copy;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    private void scheduleEnd() {
        cancelEnd();
        if (duration > 0) {
            Backend.runOnMainDelayed(endReached, Math.max(0, duration - position));
        }
    }

    private void cancelEnd() {
        Backend.cancelOnMain(endReached);
    }

    /** Runs task on the main looper unless the player moved on (new source, stop, release). */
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
        log("error " + code + ": " + message);
        post(token, new Runnable() {
            @Override
            public void run() {
                cancelEnd();
                state = error;
                if (loadingStatusListener != null) {
                    loadingStatusListener.onLoadingEnd();
                }
                if (errorListener != null) {
                    errorListener.onError(new ErrorInfo(code, message));
                }
            }
        });
    }

    private void log(String message) {
        if (logEnabled) {
            Log.d(TAG, message);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
