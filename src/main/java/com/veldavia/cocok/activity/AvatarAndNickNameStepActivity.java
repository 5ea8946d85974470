/*
 * Onboarding screen where the user picks an avatar (camera or gallery) and enters a nickname
 * before continuing. Picking an image stores its local path in avatarUrl, previews it, and
 * requests an upload token from the server, whose callback works with uploadAvatar. The fields
 * avatarUrl, bucket and endpoint are shared state between the picker result, the upload and the
 * nickname submit. submitNickname validates the nickname locally, then posts it together with
 * avatarUrl when one is set. Pressing back does not return to a previous screen: it posts an exit
 * event and closes the app.
 */
package com.veldavia.cocok.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.upload.ImageDisplayer;
import com.veldavia.cocok.upload.OssUploader;
import com.veldavia.cocok.utils.DateUtil;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.MatisseImageLoader;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.PhotoActionDialog;

import java.io.File;
import java.util.List;

/**
 * 头像和昵称填写页面
 *
 */
public class AvatarAndNickNameStepActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_nick_layout;
    }


    @Override
    public void initData() {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void initViews() {
        clearButton = (FrameLayout) findViewById(R.id.fl_del);
        clearButton.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.bt_done);
        submitButton.setOnClickListener(this);
        avatarButton = (TextView) findViewById(R.id.tv_avatar);
        nameEdit = (EditText) findViewById(R.id.et_name);
        avatarView = (AppCompatImageView) findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);
        avatarButton.setOnClickListener(this);

        // The button starts disabled and nothing in this class re-enables it, so enabling depends
        // on the text watcher attached next.
        submitButton.setEnabled(false);
        nameEdit.addTextChangedListener(new AvatarNameWatcher(this));

    }

    private TextView avatarButton;
    private EditText nameEdit;
    private AppCompatImageView avatarView;
    FrameLayout clearButton;
    TextView submitButton;
    PhotoActionDialog avatarDialog;
    /**
     * Created lazily in openCamera and then reused; after a camera result, the value its a() call
     * returns becomes avatarUrl.
     */
    private com.zhihu.matisse.c.a.b_2 imagePicker;
    /**
     * Activity request codes; the permission requests use the separate codes 1000 and 1001.
     */
    private final int REQUEST_CAMERA = 1002;

    private final int REQUEST_GALLERY = 1003;
    /**
     * Holds the local path of the picked image; an empty value means no avatar, and submitNickname
     * then leaves the field out of the request.
     */
    String avatarUrl = "";
    /**
     * bucket and endpoint start empty and are not assigned anywhere in this class, yet
     * uploadAvatar passes both to the uploader.
     */
    String bucket = "";
    String endpoint = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new AvatarUploadHandler(this);

    @Override
    public void initListeners() {

    }

    /**
     * The avatar image and the avatar text both open the same dialog.
     */
    @Override
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.tv_avatar:
                showAvatarDialog();
                break;
            case R.id.bt_done:
                submitNickname(nameEdit.getText().toString());
                break;
            case R.id.fl_del:
                nameEdit.setText("");
                break;
            default:
                break;
        }
    }

    private void showAvatarDialog() {
        // The dialog is built once and reused; onDestroy clears it.
        if (avatarDialog == null) {
            avatarDialog = new PhotoActionDialog(this, new AvatarStepUploadClickListener(this), new AvatarStepSkipClickListener(this));
        }

        avatarDialog.show();
    }

    /**
     * Both branches follow the same steps: store the path, preview it, fetch a token. A gallery
     * result with an empty selection is ignored, and only the first selected item is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                avatarUrl = imagePicker.a();
                showAvatar(avatarUrl);
                fetchStsToken();
            } else if (requestCode == REQUEST_GALLERY) {
                List<String> selected = com.zhihu.matisse.b_2.b(data);
                if (!ListUtils.isEmpty(selected)) {
                    avatarUrl = selected.get(0);
                    showAvatar(avatarUrl);
                    fetchStsToken();
                }
            }
        }
    }


    /**
     * Despite its name, this either asks for storage permission or opens the gallery picker, whose
     * result arrives in onActivityResult as REQUEST_GALLERY. Request code 1001 is not handled in
     * onRequestPermissionsResult, so after a grant the picker opens only when this is called
     * again.
     */
    public void initTitleBar() {

        // 检查是否已授予写外部存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // 如果存储权限未授予，则请求外部存储权限
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);

        } else {
            // 打开图片选择界面
            com.zhihu.matisse.b_2.a(this)
                    .a(com.zhihu.matisse.c_2.of(com.zhihu.matisse.c_2.JPEG, com.zhihu.matisse.c_2.PNG),
                            false, true)
                    .c(true)
                    .b(true)
                    .a(new com.zhihu.matisse.internal.entity.b_2(true, "com.veldavia.cocok.fileprovider",
                            "my_images"))
                    .d(1)
                    .b(getResources()
                            .getDimensionPixelSize(R.dimen.grid_expected_size))
                    .e(1)
                    .a(0.85f)
                    .a(new MatisseImageLoader())
                    .a(new AvatarStepSelectListener(this))
                    .d(true)
                    .c(10)
                    .a(true)
                    .a(new AvatarStepMatisseCheckListener(this))
                    .a(REQUEST_GALLERY);
        }


    }


    public void openCamera() {

        // The camera needs both permissions; if either is missing, both are requested with code
        // 1000, and onRequestPermissionsResult calls back here once both are granted.
        if( ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                &&  ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            if(imagePicker==null) {
                imagePicker = new com.zhihu.matisse.c.a.b_2(this);
                imagePicker.a(new com.zhihu.matisse.internal.entity.b_2(true, "com.veldavia.cocok.fileprovider",
                        "my_images"));
            }
            if(imagePicker!=null) {
                imagePicker.a(AvatarAndNickNameStepActivity.this, REQUEST_CAMERA);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1000);
        }

    }


    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void initEvents() {

    }


    /**
     * super is not called, so back exits the whole app (event plus session exit) rather than
     * finishing only this screen.
     */
    @Override
    public void onBackPressed() {
        AppEvent ev = new AppEvent(null, AppEvent.EventType.EXIT_APP);
        org.greenrobot.eventbus.EventBus.getDefault().post(ev);
        UserSessionManager.exitApp();
    }

    /**
     * Shows the progress dialog and sends an empty parameter object; AvatarPolicyCallback handles
     * the token response.
     */
    private void fetchStsToken() {
        showMyProgressDialog();
        JSONObject jsonObject = new JSONObject();
        HttpEngine.get(ServerConfig.ApiUrls.OSS_TOKEN_URL)
                .params(jsonObject)
                .execute(new AvatarPolicyCallback(this));
    }

    /**
     * Validation order with examples: "ab_1" passes every check; "_. " matches the first pattern
     * but is rejected as symbols only; "123" is rejected as digits only; non-ASCII letters, 31 or
     * more characters, or an empty string fail the first pattern and get the general nickname tip.
     */
    private void submitNickname(String nickname) {

        if (nickname.matches("^[a-zA-Z0-9_.\\s]{1,30}$")) {
            if (nickname.matches("^[_.\\s]{1,30}$")) {
                ToastUtil.show2(getString(R.string.pure_symbols_tip));
                return;
            }
            if (nickname.matches("^[\\d]{1,30}$")) {
                ToastUtil.show2(getString(R.string.pure_number_tip));
                return;
            }
        } else {
            ToastUtil.show2(getString(R.string.nikename_tip));
            return;
        }
        // The progress dialog is shown only after validation passes, so rejected input never
        // leaves a dialog open.
        showMyProgressDialog();
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(avatarUrl)) {
            jsonObject.put("avatarFileUrl", avatarUrl);
        }
        jsonObject.put("nickname", nickname);
        HttpEngine.send(ServerConfig.ApiUrls.SNS_SAVE_INFO_URL, "POST", jsonObject
                , new NickNameSaveCallback(this));
    }

    /**
     * Loads the local path into the avatar view through Glide, with a transformation applied
     * before display.
     */
    private void showAvatar(String avatarUrl) {
        GlideHelper.with(this)
                .load(avatarUrl)
                .a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2()))
                .a(avatarView);
    }

    /**
     * Requires avatarUrl to hold a local file path. The object key is "appImg/" plus today's date
     * as yyyyMMdd plus the file name, so "/sdcard/DCIM/a.jpg" becomes appImg/<yyyyMMdd>/a.jpg.
     * Results are delivered through a handler bound to the main looper.
     */
    void uploadAvatar(OSSClient client) {
        File f = new File(avatarUrl);
        OssUploader uploader = new OssUploader(client, bucket, endpoint, new ImageDisplayer(
                AvatarAndNickNameStepActivity.this, new AvatarStepHandler(AvatarAndNickNameStepActivity.this, Looper.getMainLooper())));
        String ossFilePath = "appImg/" + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd") + "/" + f.getName();
        uploader.upload(ossFilePath, f.getAbsolutePath());
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed only while it is showing, so its window is not left attached
        // after the activity is gone.
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
            avatarDialog = null;
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果有权限被拒绝，grantResults里对应位置就会是-1,如果有多个权限,grantResults就有多个值
        if (requestCode == 1000) {
            // Both entries must be granted, and the length check guards the index reads; the catch
            // turns any failure in openCamera into the same toast as a denial.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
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
}
