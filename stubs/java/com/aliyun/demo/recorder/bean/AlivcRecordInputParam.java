/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.demo.recorder.bean;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

import java.io.Serializable;

public class AlivcRecordInputParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 0: 360p, 1: 480p, 2: 540p, 3: 720p (output width). */
    private int resolutionMode = 3;
    /** 0: 3:4, 1: 1:1, 2: 9:16 (width:height). */
    private int ratioMode = 2;
    private int maxDuration = 15000;
    private int minDuration = 2000;
    private int gop = 30;
    private VideoQuality videoQuality = VideoQuality.HD;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getGop() {
        return gop;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public int getVideoWidth() {
        switch (resolutionMode) {
            case 0:
                return 360;
            case 1:
                return 480;
            case 2:
                return 540;
            default:
                return 720;
        }
    }

    public int getVideoHeight() {
        int w = getVideoWidth();
        switch (ratioMode) {
            case 0:
                return w * 4 / 3;
            case 1:
                return w;
            default:
                return w * 16 / 9;
        }
    }

    public static class Builder {
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setResolutionMode(int mode) {
            param.resolutionMode = mode;
            return this;
        }

        public Builder setRatioMode(int mode) {
            param.ratioMode = mode;
            return this;
        }

        public Builder setMaxDuration(int ms) {
            param.maxDuration = ms;
            return this;
        }

        public Builder setMinDuration(int ms) {
            param.minDuration = ms;
            return this;
        }

        public Builder setVideoQuality(VideoQuality quality) {
            param.videoQuality = quality;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs codec) {
            param.videoCodec = codec;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}
