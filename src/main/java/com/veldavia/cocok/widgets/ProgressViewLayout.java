/*
 * Container that inflates a loading layout and drives its image through Glide. show makes it
 * visible, resumes Glide requests if hide had paused them, and loads the progress_load drawable
 * without the memory cache. hide makes it GONE, stops the animation if it is running, and pauses
 * the request manager, recording that with requestsPaused so the next show restarts requests
 * before loading. It then clears the image. The requestsPaused flag is the only state shared
 * between the two calls.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;

public class ProgressViewLayout extends LinearLayout {

    private AppCompatImageView loadingImage;

    private boolean requestsPaused;

    public ProgressViewLayout(Context context) {
        this(context, null);
    }

    public ProgressViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    public ProgressViewLayout(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        loadingImage = (AppCompatImageView) LayoutInflater.from(getContext()).inflate(R.layout.progress_loading_layout, this).findViewById(R.id.load_image);
    }

    public void hide() {
        setVisibility(GONE);
        if (loadingImage != null) {
            // The cast assumes whatever show loaded is a GifDrawable; any other drawable type here
            // would throw.
            GifDrawable drawable = (GifDrawable) loadingImage.getDrawable();
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
                // onStop pauses requests for the whole manager returned for this context, not just
                // this view's image.
                GlideHelper.getRequestManager(getContext()).onStop();
                requestsPaused = true;
            }
            // The image is cleared whether or not the animation was running.
            GlideHelper.getRequestManager(getContext()).clear(loadingImage);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        if (requestsPaused) {
            GlideHelper.getRequestManager(getContext()).onStart();
            requestsPaused = false;
        }
        // Skipping the memory cache means each show loads the resource again instead of reusing a
        // decoded copy held in memory.
        GlideHelper.getRequestManager(getContext()).load(Integer.valueOf(R.drawable.progress_load)).apply(new RequestOptions()).skipMemoryCache(true).into(loadingImage);
    }
}
