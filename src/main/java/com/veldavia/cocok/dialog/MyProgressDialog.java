/*
 * Non-cancellable loading dialog that shows an animated drawable in iv_load. onStart resumes the
 * shared Glide request manager and loads the image. onStop stops the animation and clears the view
 * so the image is released.
 */
package com.veldavia.cocok.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.Window;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.application.MyApplication;

public class MyProgressDialog extends ProgressDialog {


    private boolean dimmed;


    private AppCompatImageView imageView;

    public MyProgressDialog(Context context) {
        this(context, R.style.myProgressDialog);
    }

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_loading_layout);
        // When dimmed is false, which is its default, the dim amount is set to 0.
        if (!dimmed) {
            Window window = getWindow();
            if (window != null) {
                window.getAttributes().dimAmount = 0.0f;    // dims
            }
        }

        imageView = (AppCompatImageView) findViewById(R.id.iv_load);

        // Neither the back key nor an outside tap can close it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        GlideHelper.getRequestManager(MyApplication.getContext()).onStart();
        // The image is loaded again on each start and skips the memory cache.
        GlideHelper.getRequestManager(MyApplication.getContext()).load(R.drawable.progress_load)
                .apply(new RequestOptions())
                .skipMemoryCache(true)
                .into(imageView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imageView != null) {
            // The cast assumes Glide set a GifDrawable. The request manager is paused only when
            // that animation was running, but clear runs whenever imageView exists.
            GifDrawable drawable = (GifDrawable) imageView.getDrawable();
            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
                GlideHelper.getRequestManager(MyApplication.getContext()).onStop();
            }
            GlideHelper.getRequestManager(MyApplication.getContext()).clear(imageView);
        }
    }
}
