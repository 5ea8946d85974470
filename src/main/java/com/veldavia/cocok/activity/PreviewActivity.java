/*
 * A single-image viewer. getParams reads the url, and initView sends clicks from both the image
 * and its container to this activity. getDataFromServer loads the image over a placeholder, and
 * onClick2 closes the screen for either click. The title bar is black with no back arrow.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;

/**
 * Shows one image of an article full-screen (extra "url", from PreviewLinkListener). A tap anywhere
 * closes it.
 */
public class PreviewActivity extends BaseActivity {

    /**
     * The extra key that callers must use for the image url. Without it, url is null and only the
     * placeholder shows.
     */
    public static final String URL_KEY = "url";

    String url;
    ImageView previewImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_layout;
    }

    @Override
    public void getParams(Intent intent) {
        url = intent.getStringExtra(URL_KEY);
    }

    @Override
    public void initView() {
        previewImage = (ImageView) findViewById(R.id.iv_preview);
        previewImage.setOnClickListener(this);
        // The container takes taps outside the image, so a tap anywhere on the screen reaches
        // onClick2.
        findViewById(R.id.fl_preview).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void getDataFromServer() {
        if (TextUtils.isEmpty(url)) {
            previewImage.setImageResource(R.drawable.ic_zw);
            return;
        }
        // The placeholder also stays when the image can't be loaded.
        GlideHelper.with(this).load(url).placeholder(R.drawable.ic_zw).into(previewImage);
    }

    @Override
    public void onClick2(View v) {
        finish();
    }

    @Override
    public boolean isShowArrow() {
        return false;
    }

    @Override
    public int getTitleBarColor() {
        return Color.BLACK;
    }
}
