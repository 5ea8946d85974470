package com.veldavia.cocok.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldavia.cocok.utils.ScreenUtils2;

class PosterImageTarget extends com.bumptech.glide.f.a.o_2<Bitmap> {
    final PosterDialog dialog;
    final ImageView imageView;

    PosterImageTarget(PosterDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.f.b.f_2<? super Bitmap> transition) {
        // The close button appears once the bitmap has arrived, or once the load has failed.
        dialog.closeButton.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(resource);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The height is 53% of the screen height, e.g. 2000 px gives 1060 px. The cast needs a
        // LinearLayout parent.
        params.height = (int) (ScreenUtils2.getScreenHeight(dialog.getContext()) * 0.53d);
        imageView.setLayoutParams(params);
    }

    /** Without a poster the close button still shows, so the dialog can be left. */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        dialog.closeButton.setVisibility(View.VISIBLE);
    }
}
