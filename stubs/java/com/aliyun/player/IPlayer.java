/* Stand-in for the Aliyun Player SDK (com.aliyun.player): only what the app calls. A plain player
 * that moves through the states and calls the app's listeners on the main looper; it renders nothing. */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {

    int unknow = -1;
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onVideoRenderingStart();

        void onAudioRenderingStart();

        void onSubtitleRenderingStart();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float kbps);

        void onLoadingEnd();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    /** Duration in milliseconds, 0 until prepared or when the media does not say. */
    long getDuration();

    /** Position in milliseconds. */
    long getCurrentPosition();

    int getPlayerState();

    void redraw();

    void setSurface(Surface surface);

    void setScaleMode(ScaleMode mode);

    ScaleMode getScaleMode();

    void setLoop(boolean loop);

    boolean isLoop();

    void setAutoPlay(boolean autoPlay);

    boolean isAutoPlay();

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    MediaInfo getMediaInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnRenderingStartListener(OnRenderingStartListener listener);

    void setOnLoadingStatusListener(OnLoadingStatusListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);
}
