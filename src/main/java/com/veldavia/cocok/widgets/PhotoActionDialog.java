/*
 * Shows a full-width dialog at the bottom of the screen with take-photo, album and cancel choices.
 * The caller supplies the two click listeners and, optionally, texts that replace the layout's
 * labels when non-empty. Back presses and outside touches do not close it, so only the cancel
 * button dismisses it, through PhotoDialogCancelListener; the photo and album listeners decide for
 * themselves whether to close it.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;

public class PhotoActionDialog extends Dialog {
    private View.OnClickListener albumClickListener;
    private View.OnClickListener takePhotoClickListener;
    /**
     * Null when the shorter constructor is used, so the layout's own labels stay.
     */
    private String takePhotoText, albumText;


    public PhotoActionDialog(@NonNull Context context, View.OnClickListener takePhotoClickListener, View.OnClickListener albumClickListener) {
        super(context);
        this.albumClickListener = albumClickListener;
        this.takePhotoClickListener = takePhotoClickListener;
    }

    public PhotoActionDialog(@NonNull Context context, View.OnClickListener takePhotoClickListener, View.OnClickListener albumClickListener, String takePhotoText, String albumText) {
        super(context);
        this.albumClickListener = albumClickListener;
        this.takePhotoClickListener = takePhotoClickListener;
        this.takePhotoText = takePhotoText;
        this.albumText = albumText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView for the title feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_atcion_layout);
        Window window = getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.CustomDialog_Animation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.y = 0;
            // Full screen width and anchored to the bottom edge with no offset.
            layoutParams.width = ScreenUtils2.getScreenWidth(getContext());
            window.setAttributes(layoutParams);
        }
        // Leaves the cancel button as the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancle).setOnClickListener(new PhotoDialogCancelListener(this));
        TextView takePhoto = (TextView) findViewById(R.id.tv_take_photo);
        TextView album = (TextView) findViewById(R.id.tv_select_album);

        if (!TextUtils.isEmpty(takePhotoText)) {
            takePhoto.setText(takePhotoText);
        }
        if (!TextUtils.isEmpty(albumText)) {
            album.setText(albumText);
        }

        // The listeners are attached as given, and a null one leaves that row without a click
        // action.
        takePhoto.setOnClickListener(takePhotoClickListener);
        album.setOnClickListener(albumClickListener);
    }


}
