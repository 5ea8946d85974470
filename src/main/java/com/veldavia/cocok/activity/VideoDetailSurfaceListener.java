/*
 * Binds the player of VideoDetailActivity to its TextureView. When the surface texture becomes
 * available it is wrapped in a Surface and handed to the player, and on a size change the player
 * is asked to redraw. Both steps do nothing while player is null.
 */
package com.veldavia.cocok.activity;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoDetailSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoDetailActivity activity;

    VideoDetailSurfaceListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = new Surface(surfaceTexture);
        if (activity.player != null) {
            activity.player.setSurface(surface);
            activity.player.redraw();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (activity.player != null) {
            activity.player.redraw();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
