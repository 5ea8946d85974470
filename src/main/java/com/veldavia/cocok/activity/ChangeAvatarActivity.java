/*
 * Shows the current avatar at full width and lets the user replace it from the camera or the
 * gallery. A picked image is uploaded and shown locally. uploadAvatar requests an upload policy
 * through ChangeAvatarPolicyCallback, and startOssUpload and uploadToOss send the file under a
 * dated object name, with progress reported through ChangeAvatarHandler. postAvatarUrl sends a
 * final address to the profile-save endpoint. On back, the picked local path is returned to the
 * caller under URL_KEY.
 */
package com.veldavia.cocok.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.upload.ImageDisplayer;
import com.veldavia.cocok.upload.OssUploader;
import com.veldavia.cocok.utils.DateUtil;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.MatisseImageLoader;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.widgets.PhotoActionDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class ChangeAvatarActivity extends BaseActivity {
    public static final String URL_KEY = "url";
    private AppCompatImageView avatarView;
    private TextView changeView;
    private String url;
    private int imageWidth;
    private int imageHeight;
    /**
     * hasResult is set on any RESULT_OK from either picker. onBackPressed uses it together with
     * imagePath to decide whether to return a result.
     */
    private boolean hasResult;
    /**
     * These request codes are matched in onActivityResult. Permission requests use 1000 for the
     * camera and 1001 for the gallery.
     */
    private final int requestCamera = 1002;
    private final int requestGallery = 1003;
    private com.zhihu.matisse.c.a.b_2 captureHelper;
    /**
     * imagePath holds the local path of the last picked image and is shared by uploadToOss and
     * onBackPressed. ossBucket and ossDir start empty and are passed unchanged to OssUploader.
     */
    String imagePath;
    String ossBucket = "";
    String ossDir = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new ChangeAvatarOssHandler(this);

    PhotoActionDialog dialog;

    @Override
    public String getPageTitle() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK) {
            hasResult = true;
            // Camera results take the path from captureHelper, not from the Intent. Gallery
            // results read the first path Matisse returns, and an empty list does nothing. In both
            // cases the upload is started before the preview is loaded.
            if(requestCode == requestCamera) {
                imagePath = captureHelper.a();
                uploadAvatar();
                loadAvatar(imagePath);
            } else if(requestCode == requestGallery) {
                List<String> originalPaths = Matisse.obtainPathResult(data);
                if(!ListUtils.isEmpty(originalPaths)) {
                    imagePath = originalPaths.get(0);
                    uploadAvatar();
                    loadAvatar(imagePath);
                }
            }
        }


    }

    /**
     * On back, returns the chosen image path as the result if one was picked.
     */
    @Override
    public void onBackPressed() {
        // hasResult is set before the gallery list is checked, so the path is tested as well. If
        // either is missing, the default back handling runs.
        if(hasResult && !TextUtils.isEmpty(imagePath)) {
            Intent data = new Intent();
            data.putExtra(URL_KEY,imagePath);
            setResult(Activity.RESULT_OK,data);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull  String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only the camera request (1000) is followed up here. Both grants are checked by index, in
        // the order openCamera asked for them. Nothing reopens the gallery after a 1001 result.
        if(requestCode == 1000) {
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                // An exception from openCamera shows the same toast as a denial.
                try {
                    openCamera();
                } catch (Exception e) {
                    Toast.makeText(this, "Please allow read and write permissions", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "Please allow read and write permissions", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initViews() {
        // The preview is sized to the full screen width and half the screen height; a 1080 by 1920
        // screen gives 1080 by 960. AvatarTarget applies these sizes.
        imageHeight = ScreenUtils2.getScreenHeight(this) /2;
        imageWidth = ScreenUtils2.getScreenWidth(this);

        avatarView = (AppCompatImageView) findViewById(R.id.avatar_iv);
        changeView = (TextView) findViewById(R.id.tv_change);
        changeView.setOnClickListener(new ChangeAvatarClickListener(this));

        // url comes from handleIntent. An empty value shows the default drawable instead.
        loadAvatar(url);
        avatarView.setOnClickListener(new ChangeAvatarBackClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_avatar_layout;
    }

    @Override
    protected void handleIntent(Intent intent) {
        this.url = intent.getStringExtra(URL_KEY);
    }

    @Override
    public void onClick2(View v) {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    private void loadAvatar(String url) {
        // Both branches decode to a Bitmap delivered to AvatarTarget, so remote, local and default
        // images are all sized the same way.
        if(!TextUtils.isEmpty(url)) {
            GlideHelper.with(this)
                    .a()
                    .load(url)
                    .b(new AvatarTarget());
        } else {
            GlideHelper.with(this)
                    .a()
                    .a(Integer.valueOf(R.drawable.ic_change_default_avatar))
                    .b(new AvatarTarget());

        }
    }

    /**
     * The dialog is built once and reused on later calls. onDestroy clears it.
     */
    final void showDialog() {
        if (dialog == null) {
            dialog = new PhotoActionDialog(this, new ChangeAvatarDismissClickListener(this), new ChangeAvatarUploadClickListener(this));
        }
        dialog.show();
    }

    /**
     * Sets the decoded Bitmap and forces avatarView to imageWidth by imageHeight, whatever the
     * bitmap's own size.
     */
    class AvatarTarget extends com.bumptech.glide.f.a.o_2<Bitmap> {

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.f.b.f_2<? super Bitmap> transition) {
            avatarView.setImageBitmap(resource);
            ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
            lp.height = imageHeight;
            lp.width = imageWidth;

            avatarView.setLayoutParams(lp);
        }
    }

    private void uploadAvatar() {
        // Shows the progress dialog, then requests the upload policy with empty parameters.
        // ChangeAvatarPolicyCallback handles the reply.
        showMyProgressDialog();

        JSONObject params = new JSONObject();

        HttpEngine.get(ServerConfig.ApiUrls.OSS_TOKEN_URL)
                .params(params)
                .execute(new ChangeAvatarPolicyCallback(this));
    }

    /**
     * A static entry point that lets other classes start the upload with a ready client; it only
     * forwards to uploadToOss.
     */
    static void startOssUpload(ChangeAvatarActivity activity, OSSClient client) {
        activity.uploadToOss(client);
    }

    void uploadToOss(OSSClient client) {
        File file = new File(imagePath);

        OssUploader imageUploader = new OssUploader(client, ossBucket, ossDir,
                new ImageDisplayer(this, new ChangeAvatarHandler(this,Looper.getMainLooper())));
        // The object name is appImg/, then the day as yyyyMMdd, a slash, the current millis and
        // the file name. The millis prefix keeps repeat uploads of the same file name apart.
        String name = "appImg/" +
                DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd")
                + "/" + System.currentTimeMillis() + file.getName();
        imageUploader.upload(name, file.getAbsolutePath());
    }

    public void openCamera() {
        // If either permission is missing, both are requested under 1000 and the method returns.
        // onRequestPermissionsResult calls openCamera again once both are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1000);

            return;
        }

        // The capture helper is created once with the file-provider strategy. onActivityResult
        // reads the captured path back from this same instance.
        if (captureHelper == null) {
            captureHelper = new com.zhihu.matisse.c.a.b_2(this);
            captureHelper.a(new CaptureStrategy(true, "com.veldavia.cocok.fileprovider", "my_images"));
        }

        if (captureHelper != null) {
            captureHelper.a(this, requestCamera);
        }
    }

    public void openGallery() {

        // Without storage permission, the method requests it under 1001 and returns without
        // opening the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            return;
        }

        // Builds the Matisse picker with capture enabled through the same file-provider strategy
        // as openCamera. Its result returns to onActivityResult under requestGallery.
        Matisse.from(this)
                .a(MimeType.of(MimeType.JPEG, MimeType.PNG), false, true)//此处决定显示的是什么，图片视频或者全部
                .c(true)
                .b(true)
                .a(new CaptureStrategy(true, "com.veldavia.cocok.fileprovider", "my_images"))  // 拍照的图片路径
                .d(1)  //最多支持几张图
                .b(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .e(1)
                .a(0.85f)                  // 缩略图的比例
                .a(new MatisseImageLoader()) // 使用的图片加载引擎
                .a(new ChangeAvatarMatisseCallback(this))
                .d(true)
                .c(10)
                .a(true)
                .a(new ChangeAvatarSelectListener(this))
                .a(requestGallery);


    }

    /**
     * Sends the uploaded address as avatarFileUrl to the profile-save endpoint.
     * ChangeAvatarCallback handles the reply.
     */
    final void postAvatarUrl(String url) {
        JSONObject params = new JSONObject();
        params.put("avatarFileUrl",url);

        HttpEngine.post(ServerConfig.ApiUrls.SNS_SAVE_INFO_URL)
                .params(params)
                .execute(new ChangeAvatarCallback(this));
    }
}
