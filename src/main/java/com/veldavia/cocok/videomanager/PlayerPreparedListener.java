/*
 * Once the player is prepared, picks a scale mode from the first track that reports a video size,
 * then starts playback unless the list view is paused or hidden.
 */
package com.veldavia.cocok.videomanager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.TrackInfo;

class PlayerPreparedListener implements IPlayer.OnPreparedListener {
    final AlivcVideoListView owner;

    PlayerPreparedListener(AlivcVideoListView owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared() {
        // The first track with a known size decides the scale mode: tall videos fill the view, others fit in it
        for (TrackInfo trackInfo : owner.player.getMediaInfo().getTrackInfos()) {
            // The width is held as a float so the ratio below is computed in floating point rather
            // than truncated by integer division.
            float videoWidth = trackInfo.getVideoWidth();
            int videoHeight = trackInfo.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                // For example, 720x1280 gives 0.5625 and fills the view, while 1280x720 gives
                // about 1.78 and fits inside it.
                if (videoWidth / videoHeight < 0.6f) {
                    owner.player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                } else {
                    owner.player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                }
                break;
            }
        }

        // Preparation can finish after the view was paused or hidden; starting then would play in
        // the background.
        if (!owner.paused && !owner.hidden) {
            owner.player.start();
        }
    }
}
