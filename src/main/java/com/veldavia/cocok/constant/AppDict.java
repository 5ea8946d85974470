/*
 * Holds constants only: the private constructors keep AppDict and VideoConfig from being
 * instantiated, and callers read the two SDK enum values directly as static fields.
 */
package com.veldavia.cocok.constant;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

/**
 * Fixed settings the app passes to SDKs.
 */
public final class AppDict {

    private AppDict() {
    }

    /**
     * Encoder settings of the short-video recorder (OprationTabActivity's video tab, 720p at GOP
     * 30): high quality, hardware H.264.
     */
    public static final class VideoConfig {

        public static final VideoQuality VIDEO_QUALITY = VideoQuality.HD;

        public static final VideoCodecs VIDEO_CODEC = VideoCodecs.H264_HARDWARE;

        private VideoConfig() {
        }
    }
}
