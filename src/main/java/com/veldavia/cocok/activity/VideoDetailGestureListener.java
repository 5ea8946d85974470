/*
 * Gesture callbacks for VideoDetailActivity. While pendingFlag and isUnder are set, two downs
 * closer together than refreshDelay play the like animation. A confirmed single tap toggles
 * playback when the texture view is shown.
 */
package com.veldavia.cocok.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoDetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoDetailActivity activity;

    VideoDetailGestureListener(VideoDetailActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (activity.pendingFlag && activity.isUnder){
            long timestamp = System.currentTimeMillis();
            if ((timestamp-activity.lastTimestamp) < activity.refreshDelay){
                activity.playLikeAnimation();
            }
            // Updated on every qualifying down, so three quick taps can fire the animation twice.
            activity.lastTimestamp = timestamp;
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (activity.textureView.isShown()){
            activity.togglePlayback();
        }
        return true;
    }
}
