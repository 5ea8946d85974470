/*
 * Connects the list view's TextureView to the player: a new surface is wrapped and handed over
 * when it appears, and the frame is redrawn on resize.
 */
package com.veldavia.cocok.videomanager;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoListSurfaceListener implements TextureView.SurfaceTextureListener {
    final AlivcVideoListView owner;

    VideoListSurfaceListener(AlivcVideoListView owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface is created for each available texture, and it is attached only if the
        // player already exists.
        Surface s = new Surface(surface);
        if (owner.player != null) {
            owner.player.setSurface(s);
            owner.player.redraw();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (owner.player != null) {
            owner.player.redraw();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
