/*
 * Composes an edited video project into an mp4, or reopens a draft whose video already exists. The
 * user then picks a cover, category, title and body, and either saves a draft or publishes.
 * handleIntent fills the project, cover, size and draft fields that initView uses to start
 * composing or restore the draft and decode the cover preview. Publishing validates the form and
 * requests an OSS token. uploadCoverImage, uploadVideo and updateArticle carry the cover, the
 * video and the article request. Package-private fields are shared with the companion callback
 * classes, and lifecycle methods pause, resume and release the native helpers.
 */
package com.veldavia.cocok.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.qupai.editor.AliyunIBaseCompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.publish.CoverEditActivity;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;
import com.aliyun.video.common.utils.DateTimeUtils;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.core.AppPaths;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.upload.ImageDisplayer;
import com.veldavia.cocok.upload.OssUploader;
import com.veldavia.cocok.utils.ClickUtils;
import com.veldavia.cocok.utils.DateUtil;
import com.veldavia.cocok.utils.LocationUtils;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.widgets.ActionDialog;
import com.veldavia.cocok.widgets.ProgressImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoPublishActivity extends BaseActivity {
    public static final String KEY_PROJECT_JSON_PATH = "project_json_path";
    public static final String KEY_THUMBNAIL = "svideo_thumbnail";
    public static final String KEY_VIDEO_RATIO = "key_param_video_ratio";
    public static final String KEY_VIDEO_WIDTH = "key_param_video_width";
    public static final String KEY_VIDEO_HEIGHT = "key_param_video_height";
    private static final String COMPOSE_SUFFIX = "-compose.mp4";
    public static final String KEY_IS_DRAFT = "isDraft";
    public static final String KEY_DRAFT_BEAN = "draftBean";
    /**
     * Ends with the path separator so a file name can be appended directly, as initView does for
     * the composed output.
     */
    static final String VIDEO_DIR = AppPaths.VIDEO_DIR + File.separator;
    AliyunIVodCompose composer;
    /**
     * False while the composer runs in non-draft mode. It gates the back-press prompt and the
     * cover picker. Draft mode sets it true at once because the video already exists.
     */
    boolean composeFinished;
    private AsyncTask<String, Void, Bitmap> thumbnailTask;
    private AsyncTask<String, Void, Bitmap> coverTask;
    int videoWidth;
    int videoHeight;
    AliyunIThumbnailFetcher thumbnailFetcher;
    AppCompatImageView coverImage;
    LinearLayout coverLayout;
    View composeProgressView;
    TextView composeProgressText;
    View composeIndicator;
    TextView composeStatusText;
    TextView composeStatusTip;
    String projectJsonPath;
    float videoRatio;
    AliyunVideoParam videoParam;
    private VODSVideoUploadClient uploadClient;
    ActionDialog loadingDialog;
    TextView categoryText;
    private TextView draftButton;
    private TextView publishButton;
    private RelativeLayout categoryRl;
    EditText titleEdit;
    EditText contentEdit;
    private TextView titleText;
    TextView headerText;
    boolean isDraftMode;
    /**
     * Set when CoverEditActivity returns a new cover; nothing in this class clears it.
     */
    boolean coverChanged;
    /**
     * Local image used for the preview, the cover upload and the VOD session. It comes from the
     * intent or the draft, and is replaced by the cover editor's result.
     */
    String coverPath;
    String TAG = VideoPublishActivity.class.getSimpleName();
    String videoPath = "";
    private String requestId = null;
    /**
     * Empty until a category is restored from a draft or chosen. validateInputs refuses to publish
     * while it is empty.
     */
    String categoryId = "";
    String categoryName = "";
    DraftsBoxBean draftBean = new DraftsBoxBean();
    private final AliyunIComposeCallBack composeCallback = new VideoPublishComposeCallback(this);
    private final AliyunIThumbnailFetcher.OnThumbnailCompletion thumbnailCallback = new ThumbnailCompletionListener(this);
    Runnable hideProgressRunnable = new HideProgressRunnable(this);
    String ossBucket = "";
    String ossEndpoint = "";
    String headPicUrl = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new OssClientHandler(this);
    /**
     * Sent as the article request's type field: 1 after the draft button, 2 after publish, -1
     * before either is pressed.
     */
    int publishType = -1;

    /**
     * Shows the progress dialog before the category request so it covers the wait. The upload
     * client is created and initialised here. The location permission request does not wait for an
     * answer.
     */
    @Override
    public void initData() {
        showMyProgressDialog();
        fetchConfig();
        uploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        uploadClient.init();
        requestLocationPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the cover editor started from onClick2, and -1 is RESULT_OK. The
        // returned path replaces coverPath and is decoded again off the main thread.
        if (requestCode == 0 && resultCode == -1) {
            coverChanged = true;
            coverPath = data.getStringExtra("thumbnail");
            coverTask = new ThumbnailLoadTask(this).execute(new String[]{coverPath});
        }
    }

    @Override
    public void onBackPressed() {
        // Until composing finishes, back asks whether to leave. VideoPublishExitDialogListener
        // handles the negative button. The positive button has no listener, so it only closes the
        // dialog and composing goes on.
        if (composeFinished) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.video_composeing_cancel_or_go)
                    .setNegativeButton(R.string.goback_to_editor, new VideoPublishExitDialogListener(this))
                    .setPositiveButton(R.string.go_ahead_compose, null).create().show();
        }
    }

    @Override
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                openPreview();
                break;
            case R.id.ll_select_cover:
                {
                    // Passes the composed video path so the editor can take frames from it; its
                    // result comes back through onActivityResult with request code 0.
                    Intent intent = new Intent(this, CoverEditActivity.class);
                    intent.putExtra("vidseo_path", videoPath);
                    startActivityForResult(intent, 0);
                    break;
                }
            case R.id.ll_category:
            case R.id.category_text:
                {
                    // loadingDialog is never created in this class, so a category click does
                    // nothing while it is null or already showing.
                    Dialog dialog = loadingDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        loadingDialog.show();
                    }
                    break;
                }
            case R.id.action_publish:
                // publishType is recorded before validation, so it reflects the last button
                // pressed even when the form is rejected. The fast-click check runs only after
                // validation passes.
                publishType = 2;
                if (validateInputs() && ClickUtils.isNotFastClick()) {
                    showMyProgressDialog();
                    requestVideoInfo();
                }
                break;
            case R.id.tv_draftbox:
                publishType = 1;
                // A draft needs only a title; category and body may be empty.
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    ToastUtil.show2(getString(R.string.enter_title_tip));
                    break;
                }
                if (ClickUtils.isNotFastClick()) {
                    // The save runs on its own thread. The toast, navigation and finish happen at
                    // once without waiting for it.
                    saveDraftAsync();
                    ToastUtil.show2(getString(R.string.release_article_draft));
                    // A new video opens MainActivity with source 2 and fragment index 1. An opened
                    // draft instead posts REFRESH_DRAFTS and returns RESULT_OK to its caller.
                    if (!isDraftMode) {
                        Intent intent2 = new Intent(this, MainActivity.class);
                        intent2.putExtra("source", 2);
                        intent2.putExtra("fragment_index", 1);
                        startActivity(intent2);
                    } else {
                        EventBus.getDefault().post(AppEvent.REFRESH_DRAFTS);
                        setResult(-1);
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each helper is released only if it exists, and the composer and task fields are nulled
        // so the released objects are not reused.
        AliyunIVodCompose aliyunIVodCompose = composer;
        if (aliyunIVodCompose != null) {
            aliyunIVodCompose.release();
            composer = null;
        }
        VODSVideoUploadClient vodsVideoUploadClient = uploadClient;
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
        AliyunIThumbnailFetcher aliyunIThumbnailFetcher = thumbnailFetcher;
        if (aliyunIThumbnailFetcher != null) {
            aliyunIThumbnailFetcher.release();
        }
        View view = composeProgressView;
        if (view != null) {
            // Removing hideProgressRunnable stops a queued hide from running against a torn-down
            // view.
            view.removeCallbacks(hideProgressRunnable);
        }
        AsyncTask<String, Void, Bitmap> asyncTask = thumbnailTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            thumbnailTask = null;
        }
        AsyncTask<String, Void, Bitmap> asyncTask2 = coverTask;
        if (asyncTask2 != null) {
            asyncTask2.cancel(true);
            coverTask = null;
        }
        Dialog dialog = loadingDialog;
        // Only a dialog that is still showing is dismissed and cleared.
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Composing and uploading pause in the background and resume in onResume. Either call is
        // skipped when its object was never created.
        AliyunIBaseCompose aliyunIBaseCompose = composer;
        if (aliyunIBaseCompose != null) {
            aliyunIBaseCompose.pauseCompose();
        }
        VODSVideoUploadClient vodsVideoUploadClient = uploadClient;
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] != 0) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AliyunIBaseCompose aliyunIBaseCompose = composer;
        if (aliyunIBaseCompose != null) {
            aliyunIBaseCompose.resumeCompose();
        }
        VODSVideoUploadClient vodsVideoUploadClient = uploadClient;
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.resume();
        }
    }

    /**
     * A failed upload or an expired token: closes the progress dialog so publishing can be tried
     * again. Upload callbacks may arrive off the main thread.
     */
    final void resetUploadState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissMyProgressDialog();
            }
        });
    }

    final void startVideoUpload() {
        // Runs DeleteDraftFilesTask on a new thread so its work stays off the main thread; nothing
        // here waits for it.
        new Thread(new DeleteDraftFilesTask(this)).start();
    }

    private void fetchConfig() {
        // GETs the article categories with an empty body; VideoPublishCategoryCallback handles the
        // reply.
        JSONObject jSONObject = new JSONObject();
        HttpEngine.send(ApiUrls.ARTICLE_CATEGORY_URL, "GET", jSONObject, new VideoPublishCategoryCallback(this));
    }

    private void requestVideoInfo() {
        // Called from the publish button after validation. It requests the OSS token endpoint with
        // no parameters, and PolicyRequestCallback handles the reply.
        JSONObject jSONObject = new JSONObject();
        HttpEngine.get(ApiUrls.OSS_TOKEN_URL).setParams(jSONObject).execute(new PolicyRequestCallback(this));
    }

    final void fetchDraftDetail() {
        // Requests the VOD token endpoint with no parameters; PublishPolicyCallback handles the
        // reply.
        JSONObject jSONObject = new JSONObject();
        HttpEngine.get(ApiUrls.VOD_TOKEN_URL).setParams(jSONObject).execute(new PublishPolicyCallback(this));
    }

    private boolean requestLocationPermission() {
        // A result of 0 is PERMISSION_GRANTED. Otherwise coarse location is requested with code
        // 102, and false is returned without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 102);
            return false;
        }
        return true;
    }

    private void saveDraftAsync() {
        new Thread(new VideoPublishSaveRunnable(this)).start();
    }

    private void openPreview() {
        Intent intent = new Intent(this, AlivcLittlePreviewActivity.class);
        // These keys match KEY_PROJECT_JSON_PATH and KEY_VIDEO_RATIO, so the preview gets the same
        // project, parameters and ratio this screen received.
        intent.putExtra("project_json_path", projectJsonPath);
        intent.putExtra("videoParam", videoParam);
        intent.putExtra("key_param_video_ratio", videoRatio);
        startActivity(intent);
    }

    private boolean validateInputs() {
        // Checks run in the order category, title, body, so only the first problem is shown.
        // Lengths are trimmed String.length values in UTF-16 units, not countWords, so a
        // 9-character title or a 99-character body is rejected.
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.show2(getString(R.string.select_category_tip));
            return false;
        }
        String string = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtil.show2(getString(R.string.enter_title_tip));
            return false;
        }
        if (string.length() < 10) {
            ToastUtil.show2(getString(R.string.title_last_tip));
            return false;
        }
        String string2 = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(string2)) {
            ToastUtil.show2(getString(R.string.enter_article_content_tip));
            return false;
        }
        if (string2.length() < 100) {
            ToastUtil.show2(getString(R.string.text_last_tip));
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        headerText = (TextView) findViewById(2131297344);
        coverImage = (AppCompatImageView) findViewById(R.id.iv_video);
        coverLayout = (LinearLayout) findViewById(R.id.ll_select_cover);
        composeIndicator = findViewById(R.id.image_compose_indicator);
        composeProgressView = findViewById(R.id.compose_progress_view);
        composeProgressText = (TextView) findViewById(R.id.compose_progress_text);
        composeStatusText = (TextView) findViewById(R.id.compose_status_text);
        composeStatusTip = (TextView) findViewById(R.id.compose_status_tip);
        titleText = (TextView) findViewById(com.zhihu.matisse.R.id.tv_page_title);
        titleText.setTypeface(Typeface.defaultFromStyle(0));
        categoryText = (TextView) findViewById(R.id.category_text);
        categoryRl = (RelativeLayout) findViewById(R.id.ll_category);
        titleEdit = (EditText) findViewById(R.id.title);
        publishButton = (TextView) findViewById(R.id.action_publish);
        draftButton = (TextView) findViewById(R.id.tv_draftbox);
        contentEdit = (EditText) findViewById(R.id.et_body);
        categoryRl.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        draftButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        // The cover picker stays disabled until composeFinished is true; nothing in initView
        // enables it in non-draft mode.
        coverLayout.setEnabled(composeFinished);
        titleEdit.addTextChangedListener(new VideoPublishTitleWatcher(this));
        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        if (!isDraftMode) {
            // Non-draft mode composes the project at projectJsonPath into a new file, and progress
            // and completion arrive through composeCallback.
            composer = ComposeFactory.INSTANCE.getAliyunVodCompose();
            composer.init(getApplicationContext());
            String fileName = DateTimeUtils.getDateTimeFromMillisecond(System.currentTimeMillis());
            File quImDir = new File(AppPaths.VIDEO_DIR);
            // mkdirs creates the whole directory chain before the composer writes into it.
            if (!quImDir.exists()) {
                quImDir.mkdirs();
            }
            // The output name joins VIDEO_DIR, a formatted timestamp, "-", an AppPaths.randomId()
            // value and COMPOSE_SUFFIX.
            videoPath = VIDEO_DIR + fileName + "-" + AppPaths.randomId() + COMPOSE_SUFFIX;
            // A non-zero result returns at once, so the cover preview task at the end of this
            // method is not started.
            if (composer.compose(projectJsonPath, videoPath, composeCallback) != 0) {
                return;
            }
        } else {
            // Draft mode restores the fields from the saved bean instead of composing, because the
            // video file already exists.
            videoPath = draftBean.video_local_path;
            projectJsonPath = draftBean.mConfigPath;
            coverPath = draftBean.head_pic;
            videoWidth = draftBean.videoWidth;
            videoHeight = draftBean.videoHeight;
            videoRatio = draftBean.videoRatio;
            // The draft stores videoParam as a JSON string, which is parsed back here; an empty
            // string leaves videoParam as it was.
            if (!TextUtils.isEmpty(draftBean.mVideoPram)) {
                videoParam = JSON.parseObject(draftBean.mVideoPram, AliyunVideoParam.class);
            }
            composeFinished = true;
            coverLayout.setEnabled(composeFinished);
            // The video is registered as the frame source and the frame at 0 ms is requested, with
            // the bitmap delivered through thumbnailCallback. ThumbnailLoadTask below also decodes
            // coverPath into the same image view.
            thumbnailFetcher.addVideoSource(videoPath, 0L, 2147483647L, 0L);
            thumbnailFetcher.setParameters(videoWidth, videoHeight, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, 8);
            requestThumbnailAt(0);
            if (!TextUtils.isEmpty(draftBean.title)) {
                titleEdit.setText(draftBean.title);
            }
            if (!TextUtils.isEmpty(draftBean.content)) {
                contentEdit.setText(draftBean.content);
            }
            if (!TextUtils.isEmpty(draftBean.category_name)) {
                categoryText.setText(draftBean.category_name);
                categoryName = draftBean.category_name;
                // The category id is restored only when a category name was saved too.
                if (!TextUtils.isEmpty(draftBean.category_id)) {
                    categoryId = draftBean.category_id;
                }
            }
        }
        // An empty or missing coverPath makes the task return null and leaves the image unchanged.
        thumbnailTask = new ThumbnailLoadTask(this).execute(new String[]{coverPath});
    }

    private boolean containsCjk(String str) {
        // Returns true at the first char isCjkChar accepts; an empty string gives false.
        char[] charArray = str.toCharArray();
        for (char c : charArray) {
            if (isCjkChar(c)) {
                return true;
            }
        }
        return false;
    }

    final void updateArticle(String videoId) {
        Log.d(TAG, "updateArticle");
        // Builds the article request from the form and the given video id. article_type is always
        // 2, and type carries publishType. headPicUrl is sent as it stands, which is empty unless
        // it was set before this call.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_type", Integer.valueOf(2));
        jSONObject.put("category_id", categoryId);
        jSONObject.put("head_pic", headPicUrl);
        jSONObject.put("title", titleEdit.getText().toString().trim());
        jSONObject.put("content", contentEdit.getText().toString().trim());
        jSONObject.put("video_id", videoId);
        jSONObject.put("type", Integer.valueOf(publishType));
        LocationUtils.LocationInfo locationInfo = LocationUtils.getLocation(this);
        // Location is added as "longitude,latitude" only when getLocation returns info with status
        // "1"; otherwise the field is left out.
        if (locationInfo != null && locationInfo.status.equals("1")) {
            jSONObject.put("address", locationInfo.longitude + "," + locationInfo.latitude);
        }
        HttpEngine.send(ApiUrls.ARTICLE_UPDATE_URL, "POST", jSONObject, new VideoPublishCallback(this));
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.shoot_video);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Draft mode reads only the bean, and initView later copies its fields. Other launches
        // read the KEY_ extras, with 0 for a missing size or ratio.
        isDraftMode = intent.getBooleanExtra("isDraft", false);
        if (isDraftMode) {
            draftBean = (DraftsBoxBean) intent.getParcelableExtra("draftBean");
        } else {
            projectJsonPath = getIntent().getStringExtra("project_json_path");
            coverPath = getIntent().getStringExtra("svideo_thumbnail");
            videoWidth = getIntent().getIntExtra("key_param_video_width", 0);
            videoHeight = getIntent().getIntExtra("key_param_video_height", 0);
            videoRatio = getIntent().getFloatExtra("key_param_video_ratio", 0.0f);
            videoParam = (AliyunVideoParam) getIntent().getSerializableExtra("videoParam");
        }
    }

    void requestThumbnailAt(int frameTimeInMilliSec) {
        // Requests one frame at the given time in milliseconds; the bitmap goes to
        // thumbnailCallback.
        Log.e("frameBitmap", "requestThumbnailImage" + frameTimeInMilliSec);
        thumbnailFetcher.requestThumbnailImage(new long[]{frameTimeInMilliSec}, thumbnailCallback);
    }

    void setCoverBitmap(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Divides both sides by scale and recycles the input, so callers must keep only the
        // returned bitmap. With scale 2.5, a 1800×1000 image becomes 720×400.
        Matrix matrix = new Matrix();
        float inverse = 1.0f / scale;
        matrix.setScale(inverse, inverse);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        bitmap.recycle();
        return bitmapCreateBitmap;
    }

    private boolean isCjkChar(char c) {
        // GENERAL_PUNCTUATION and the half- and full-width forms count as CJK too, so a full-width
        // comma counts as one.
        Character.UnicodeBlock unicodeBlockOf = Character.UnicodeBlock.of(c);
        return unicodeBlockOf == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || unicodeBlockOf == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || unicodeBlockOf == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || unicodeBlockOf == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || unicodeBlockOf == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || unicodeBlockOf == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || unicodeBlockOf == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    // CJK characters count as one each, other characters as half (rounded up); line breaks are skipped.
    private int countWords(String str) {
        int length = str.length();
        int otherCount = 0;
        int cjkCount = 0;
        int charCount;
        // Steps by code point so a surrogate pair counts once, and 10 is a line feed, which is
        // skipped. For "ab中\n", cjkCount is 1 and otherCount is 2, giving 1 + 1 = 2.
        for (int i = 0; i < length; i += charCount) {
            int codePoint = str.codePointAt(i);
            charCount = Character.charCount(codePoint);
            if (codePoint != 10) {
                if (containsCjk(str.substring(i, i + charCount))) {
                    cjkCount++;
                } else {
                    otherCount++;
                }
            }
        }
        // Odd counts round up: 3 others give 2, 1 gives 1 and 0 gives 0.
        return cjkCount + (otherCount % 2 == 0 ? otherCount / 2 : (otherCount / 2) + 1);
    }

    void loadCoverForUpload(OSSClient oss) {
        // Glide decodes coverPath into a Bitmap and passes it, along with the OSS client, to
        // VideoPublishCoverTarget.
        GlideHelper.with(this).asBitmap().load(coverPath).diskCacheStrategy(com.bumptech.glide.load.b.q.b).into(new VideoPublishCoverTarget(this, oss));
    }

    final void uploadCoverImage(OSSClient oss, int originalWidth, int originalHeight) {
        // ProgressImageView carries the local path, the remote name and the original size to
        // ImageDisplayer. Upload results reach VideoPublishHandler on the main looper.
        ProgressImageView progressImageView = new ProgressImageView(this);
        progressImageView.setLocationPath(coverPath);
        File file = new File(coverPath);
        progressImageView.setImageName(System.currentTimeMillis() + "-" + file.getName());
        progressImageView.setIndex(11);
        // The size is set only when both sides are positive, so an unknown 0 or -1 leaves it
        // unset.
        if (originalWidth > 0 && originalHeight > 0) {
            progressImageView.setMyHeight(originalHeight);
            progressImageView.setMyWidth(originalWidth);
        }
        // The object key is "appImg/" + the day as yyyyMMdd + "/" + millis + "-" + the local file
        // name.
        new OssUploader(oss, ossBucket, ossEndpoint, new ImageDisplayer(progressImageView, this, new VideoPublishHandler(this, Looper.getMainLooper(), progressImageView))).upload("appImg/" + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd") + "/" + progressImageView.getImageName(), progressImageView.getLocationPath());
    }

    void uploadVideo(PolicyBean res) {
        // Up to 3 retries, with 15-second connection and socket timeouts.
        VodHttpClientConfig vodHttpClientConfigBuild = new VodHttpClientConfig.Builder().setMaxRetryCount(3).setConnectionTimeout(15000).setSocketTimeout(15000).build();
        SvideoInfo svideoInfo = new SvideoInfo();
        String string = titleEdit.getText().toString().trim();
        // The title is set only when the trimmed title is non-empty.
        if (!TextUtils.isEmpty(string)) {
            svideoInfo.setTitle(string);
        }
        // One session uploads the video with coverPath as its image. It uses the policy's key,
        // secret, token and expiry, asks for transcoding, and sends parts of 1048576 bytes (1
        // MiB).
        VodSessionCreateInfo vodSessionCreateInfoBuild = new VodSessionCreateInfo.Builder().setImagePath(coverPath).setVideoPath(videoPath).setAccessKeyId(res.AccessKeyId).setAccessKeySecret(res.AccessKeySecret).setSecurityToken(res.SecurityToken).setExpriedTime(res.Expiration).setRequestID(requestId).setIsTranscode(true).setSvideoInfo(svideoInfo).setPartSize(1048576L).setVodHttpClientConfig(vodHttpClientConfigBuild).build();
        // The region from the same policy response is set before the upload starts.
        uploadClient.setRegion(res.region);
        uploadClient.uploadWithVideoAndImg(vodSessionCreateInfoBuild, new VideoUploadCallbackAdapter(this));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void getDataFromServer() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish_layout;
    }

    // Decodes an image file and scales it so its longer side matches 240dp.
    static class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Held weakly so a running task does not keep a finished activity alive.
         */
        private WeakReference<VideoPublishActivity> activityRef;
        private float thumbnailSize;

        ThumbnailLoadTask(VideoPublishActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            // Unit 1 is dp. 240dp is converted to pixels and truncated, giving 720 at density 3.0.
            this.thumbnailSize = (int) TypedValue.applyDimension(1, 240.0f, activity.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            WeakReference<VideoPublishActivity> weakReference = this.activityRef;
            Bitmap bitmap = null;
            if (weakReference != null) {
                VideoPublishActivity videoPublishActivity = weakReference.get();
                if (videoPublishActivity != null) {
                    String str = params[0];
                    // An empty path or a missing file returns null, which onPostExecute ignores.
                    if (TextUtils.isEmpty(str)) {
                        return null;
                    }
                    if (!new File(str).exists()) {
                        return null;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the size. f is the longer side divided by the
                    // target, so 1920×1080 at 720 pixels gives f ≈ 2.67 and a 720×405 result.
                    // Images smaller than the target give f < 1 and are enlarged.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(str, options);
                    float f = ((float) options.outWidth) > ((float) options.outHeight) ? ((float) options.outWidth) / this.thumbnailSize : ((float) options.outHeight) / this.thumbnailSize;
                    boolean needScale = f != 1.0f;
                    options.inJustDecodeBounds = false;
                    // The full image is decoded at its original size before scaling; an
                    // undecodable file gives null and scaling is skipped.
                    bitmap = BitmapFactory.decodeFile(str, options);
                    if (bitmap != null && needScale) {
                        bitmap = videoPublishActivity.scaleBitmap(bitmap, f);
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The cover is set only for a non-null bitmap while the activity is still reachable.
            if (result != null) {
                WeakReference<VideoPublishActivity> weakReference = this.activityRef;
                if (weakReference != null && weakReference.get() != null) {
                    this.activityRef.get().setCoverBitmap(result);
                }
            }
        }
    }
}
