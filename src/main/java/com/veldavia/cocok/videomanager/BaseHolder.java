/*
 * Defines what every feed page holder supplies: a subclass provides the thumb image and the
 * container that receives the TextureView, and the cover defaults to the thumb unless it is
 * overridden.
 */
package com.veldavia.cocok.videomanager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of the video feed. The player's TextureView goes into getRootView() while the page
 * plays; the thumb image is the cover shown until the first frame renders.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The cover image, loaded with the video's first frame. */
    public abstract ImageView getThumbView();

    /** The container the TextureView is added to (under everything else) for playback. */
    public abstract ViewGroup getRootView();

    /** The view hidden once the video renders and shown again when the page is released. */
    public View getCoverView() {
        // Defaults to the thumb, so a subclass with no separate cover hides and shows the thumb
        // itself; override this to cover the page with a different view.
        return getThumbView();
    }
}
