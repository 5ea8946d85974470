/*
 * Once the player is prepared, picks a scale mode from the first track with a positive width and
 * height. It then starts playback unless the activity is paused or marked to pause.
 */
package com.veldavia.cocok.activity;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.TrackInfo;

import java.util.List;

class VideoPreparedListener implements IPlayer.OnPreparedListener {
    final VideoDetailActivity activity;

    VideoPreparedListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        List<TrackInfo> trackInfos = activity.player.getMediaInfo().getTrackInfos();
        trackInfos.size();
        for (TrackInfo trackInfo : trackInfos) {
            float width = trackInfo.getVideoWidth();
            int height = trackInfo.getVideoHeight();
            if (width > 0 && height > 0) {
                // 竖长视频铺满，其余按比例完整显示
                if (width / height < 0.6f) {
                    // Chosen when width/height is under 0.6; width is a float, so the ratio is not
                    // truncated. For example, 540x1080 gives 0.5 and 1080x1920 gives 0.5625, and
                    // both fill, while 720x1080 gives about 0.67 and fits.
                    activity.player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
                } else {
                    activity.player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                }
                break;
            }
        }

        if (!activity.isPaused && !activity.shouldPause){
            activity.player.start();
        }
    }
}
