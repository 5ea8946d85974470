/*
 * Wraps a VideoSource and decides how it is handed to an AliPlayer; the source is fixed at
 * construction, and only this package can create a model.
 */
package com.veldavia.cocok.videomanager;

import com.aliyun.player.AliPlayer;

/**
 * One page of AlivcVideoListView as the player sees it: the video's source, put into the player
 * as a URL or as a VOD id with the current STS credentials.
 */
public class VideoSourceModel {

    final VideoSource source;

    VideoSourceModel(VideoSource source) {
        this.source = source;
    }

    /** The article id of the video. */
    public String getId() {
        return source.getId();
    }

    /** A URL source plays its URL; any other source plays the VOD id (credentials read now). */
    void setDataSourceTo(AliPlayer player) {
        // Every source type other than TYPE_URL takes the VOD branch.
        if (source.getSourceType() == PlaySourceType.TYPE_URL) {
            player.setDataSource(source.getUrlSource());
        } else {
            player.setDataSource(source.getVidStsSource());
        }
    }
}
