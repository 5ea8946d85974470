/*
 * Animation step that advances the spinner frame of a ProgressImageView, wrapping at segmentCount
 * (11 becomes 0 with 12 segments), then requests a redraw.
 */
package com.veldavia.cocok.widgets;

class ProgressTicker implements Runnable {
    final ProgressImageView view;

    ProgressTicker(ProgressImageView progressImageView) {
        this.view = progressImageView;
    }

    @Override
    public void run() {
        view.currentFrame++;
        view.currentFrame %= view.segmentCount;
        view.postInvalidate();
    }
}
