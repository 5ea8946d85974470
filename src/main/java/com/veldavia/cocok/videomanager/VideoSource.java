/*
 * Describes one playable video: its source type, identifiers, a plain URL, a UrlSource or VidSts
 * player source, and a first-frame string.
 */
package com.veldavia.cocok.videomanager;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public interface VideoSource {
    PlaySourceType getSourceType();

    String getUUID();

    String videoUrl();

    String getId();

    UrlSource getUrlSource();

    VidSts getVidStsSource();

    String getFirstFrame();

}
