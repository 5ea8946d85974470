/*
 * Plays one article's video full screen with the Aliyun player and hosts its comments, replies,
 * likes, collecting, sharing, menus and downloads. onCreate reads the intent extras, then
 * initViews binds the views and builds the player, and only after that are the cover and article
 * requests started. Network results arrive in callback objects that hold this activity and call
 * back into its package-level methods such as playUrl, playVidSts and loadComments. Playback
 * follows the lifecycle: onResume starts it, onPause pauses it, onStop stops it and detaches the
 * surface, and onRestart reattaches the surface and prepares again. isPaused, shouldPause, the
 * comment paging fields and the reply fields are shared between these methods and the listeners.
 */
package com.veldavia.cocok.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.downloader.JniDownloader;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.video.common.utils.PermissionUtils;
import com.aliyun.video.common.utils.ScreenUtils;
import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.aliyun.video.common.utils.image.ImageLoaderOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.adapter.AllCommentAdapter;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.ArticleDetailBean;
import com.veldavia.cocok.bean.CommentReviewBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.navigation.StsTokenManager;
import com.veldavia.cocok.core.AppPaths;
import com.veldavia.cocok.dialog.MyProgressDialog;
import com.veldavia.cocok.listener.PolicyListener;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.AssetUnzipper;
import com.veldavia.cocok.utils.LogUtils;
import com.veldavia.cocok.utils.LoadingView;
import com.veldavia.cocok.utils.NetworkMonitor;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.videomanager.PlayMode;
import com.veldavia.cocok.widgets.CommentListDialog;
import com.veldavia.cocok.widgets.OperationDialog;
import com.veldavia.cocok.widgets.ShareDialog2;
import com.veldavia.cocok.dialog.MDProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VideoDetailActivity extends AppCompatActivity  {

    static String TAG = "VideoDetailActivity";
    /**
     * Request code that checkPermissions passes to PermissionUtils.requestPermissions.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    AliPlayer player;   // 阿里云播放器SDK
    /**
     * Built when the instance is constructed, before onCreate runs, so MyApplication's storage
     * directory must already be available at that point.
     */
    private String cacheDir = MyApplication.getStorageDir().getAbsolutePath() + File.separator + "cocokvideoCache";
    boolean pendingFlag;
    GestureDetector gestureDetector;
    /**
     * isPaused reflects whichever of pausePlayback or resumePlayback ran last. shouldPause only
     * records the state last asked for through updatePlayback; togglePlayback changes isPaused
     * without touching it.
     */
    boolean isPaused = false;
    boolean shouldPause = true;
    private AssetUnzipper cacheManager;
    JniDownloader downloader;
    /**
     * Checked as one group: if any of them is missing, the whole array is requested.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Keys of the intent extras read in onCreate. A missing visibility extra defaults to 1 and a
     * missing canShare extra defaults to true.
     */
    public static final String ARTICLE_ID_KEY = "articleId";
    public static final String VIDEO_ID_KEY = "videoId";
    public static final String HEAD_URL_KEY = "headUrl";
    public static final String AUTHOR_KEY = "author";
    public static final String VISIBILITY_KEY = "visibility";
    public static final String CAN_SHARE_KEY = "canShare";

    String authorName;   // 作者名
    String articleId = ""; // 文章ID
    private String videoId = "";    // 视频ID
    private String headUrl = "";    // 封面图片
    Point screenSize = new Point(); // 屏幕尺寸
    /**
     * A value of 1 shows the bottom action layout in initViews; any other value hides it.
     */
    private int visibility = 1; // 可见状态
    private boolean canShare = true;    // 是否可分享

    LoadingView loadingView;  // 加载中效果
    ImageView coverView;    // 封面View
    AppCompatImageView avatarView;
    TextView nameZkText, contentText;
    TextView nameText;
    TextView titleText, zkText;
    private TextView foldText;
    View spaceView;
    TextView countText;
    AppCompatImageView actionIcon;
    AppCompatImageView moreIcon;
    private ImageView playIcon;     // 播放图标
    TextureView textureView;
    private FrameLayout mbLayout;
    LinearLayout bottomContainer;
    LinearLayout bottomLayout;
    private TextView foldZkText;
    private TextView commentEntryText;
    private LinearLayout bottomActionLayout;    // 底部操作布局
    AppCompatImageView likeIcon;
    private ShareDialog2 collectDialog;
    FrameLayout contentView;
    private FrameLayout bottomFrame;
    private OperationDialog menuDialog; // 菜单弹窗
    private FrameLayout backLayout;     // 返回布局
    private FrameLayout shareLayout;    // 分享布局
    public MyProgressDialog progressDialog; // 进度框

    BottomSheetDialog replyDialog;   // 底部弹窗
    CommentListDialog commentDialog; // 评论区弹窗
    AllCommentAdapter commentAdapter;
    /**
     * Shared with the adapter built in showCommentDialog, so pages already loaded are still there
     * when the dialog is reopened.
     */
    List<CommentReviewBean> comments = new ArrayList<>();
    /**
     * Comment page number, starting at 1. From page 2 onward loadComments also sends
     * lastCommentTime.
     */
    int page = 1;
    private int pageSize = 10;
    long lastCommentTime = 0L;
    boolean isFirstLoad = true;
    /**
     * 1 titles the reply sheet with the post_comment string; any other value uses the title passed
     * to showReplyDialog.
     */
    int replyMode = 1;
    String replyTarget = "";
    String replyReviewId = "";
    MDProgressDialog waitDialog;

    /**
     * 0 makes back finish with RESULT_OK; any other value leaves back to the default handling.
     */
    int fullscreenMode = 0;
    /**
     * 1 adds a delete button to the share board; any other value adds a dislike button.
     */
    int ownerMode = 0;
    private NetworkMonitor networkMonitor;
    long lastTimestamp;
    int statusCode;
    String replyDraft;
    VidSts vidSts;

    SmartRefreshLayout refreshLayout;
    /**
     * 1 makes the collect dialog offer the cancel-collect text.
     */
    int collectState = 0;
    boolean isUnder = true;
    long refreshDelay = ((long) 500);
    ArticleDetailBean articleDetail;
    int pendingCount;
    int totalCount;
    /**
     * Two thirds of the screen height, set in initViews and used to cap the expanded content text.
     */
    private int maxContentHeight;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 502 coming back with RESULT_OK is handled: this activity then reports
        // RESULT_OK to its own caller and closes.
        if (resultCode == RESULT_OK && requestCode == 502) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 0, back closes with RESULT_OK so the caller can refresh. Otherwise super
        // finishes with whatever result was last set.
        if (fullscreenMode == 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes first, ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API 19 and up the translucent-status flag is OR-ed into the window's attributes
        // object without replacing the other flags.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(R.layout.activity_video_detail_layout);
        // Permission check, asset unzip and network monitor start before the extras are read; none
        // of them depend on the extras.
        checkPermissions();
        copyAssets();
        initNetworkMonitor();
        // getStringExtra returns null when an extra is absent, replacing the "" defaults.
        // loadCover and loadArticleVideo use TextUtils.isEmpty, so null and empty both skip their
        // work.
        videoId = getIntent().getStringExtra(VIDEO_ID_KEY);
        articleId = getIntent().getStringExtra(ARTICLE_ID_KEY);
        headUrl = getIntent().getStringExtra(HEAD_URL_KEY);
        authorName = getIntent().getStringExtra(AUTHOR_KEY);
        visibility = getIntent().getIntExtra(VISIBILITY_KEY, 1);
        canShare = getIntent().getBooleanExtra(CAN_SHARE_KEY, true);
        isUnder = getIntent().getBooleanExtra("isunder", true);
        screenSize.x = ScreenUtils2.getScreenWidth(this);
        screenSize.y = ScreenUtils2.getScreenHeight(this);
        // initViews must run first: it creates the player and finds coverView, which loadCover and
        // the article callback use. recordView is sent even when articleId is empty.
        initViews();
        loadCover();
        loadArticleVideo();
        recordView("1");
    }

    private void copyAssets() {
        // Starts unzipping the "encrypt" asset into "cocok" through a shared instance. The
        // listener is attached after startUnzip returns.
        cacheManager = AssetUnzipper.getInstance(getApplicationContext()).startUnzip("encrypt", "cocok");
        cacheManager.setListener(new VideoUnzipCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The comment dialog is dismissed before super.onDestroy so its window is not left
        // attached to a destroyed activity. The player is released afterwards, but the field keeps
        // the released instance.
        Dialog dialog = commentDialog;
        if (dialog != null && dialog.isShowing()) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        super.onDestroy();
        IPlayer player2 = player;
        if (player2 != null) {
            player2.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Goes through updatePlayback so shouldPause becomes true, not just isPaused.
        updatePlayback(true);
    }

    // 设置视频播放状态, pause=false 时播放, 否则暂停
    public void updatePlayback(boolean pause) {
        shouldPause = pause;
        if (pause) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, before any data
        // source has been set.
        updatePlayback(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Undo onStop: re-attach the surface and prepare again so onResume can start playback.
        if (player != null) {
            // The surface is reattached only if the texture is already available; otherwise none
            // is set here.
            if (textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
            // Preparing here, before onResume's start call, undoes the stop issued in onStop.
            player.prepare();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        IPlayer iPlayer = player;
        if (iPlayer != null) {
            // Because mClearFrameWhenStop is set in initViews, stopping also clears the last
            // frame. The surface is detached so the player holds no reference to the texture while
            // the activity is stopped.
            iPlayer.stop();
            player.setSurface(null);
        }
    }

    // 暂停播放
    private void pausePlayback() {
        // Both this and resumePlayback dereference player without a null check; they rely on
        // initViews having created it in onCreate.
        isPaused = true;
        playIcon.setVisibility(View.VISIBLE);
        player.pause();
    }

    // 恢复播放
    private void resumePlayback() {
        isPaused = false;
        playIcon.setVisibility(View.GONE);
        player.start();
    }

    /**
     * Static, so the share SDK's callback holds no reference to the activity. Only errors are
     * acted on.
     */
    private static class ShareListener implements UMShareListener {
        public void onStart(SHARE_MEDIA share_media) {
        }

        public void onResult(SHARE_MEDIA platform) {
            if (!(platform == SHARE_MEDIA.WHATSAPP || platform == SHARE_MEDIA.INSTAGRAM || platform != SHARE_MEDIA.TWITTER)) {
            }
        }

        public void onError(SHARE_MEDIA platform, Throwable th) {
            // Logs the error message only for WhatsApp, Instagram or Twitter, and only when a
            // throwable is present.
            if ((platform == SHARE_MEDIA.WHATSAPP || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.TWITTER) && th != null) {
                Log.d("throw", "throw:" + th.getMessage());
            }
        }

        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    // 打开友盟分享面板
    final void showShareBoard() {
        // Shows two platforms plus custom buttons: copy link always, then delete or dislike
        // depending on ownerMode. The board click callback tells them apart by their keywords:
        // "fzlj", "delete" and "dislike".
        LinkedList<SHARE_MEDIA> shareMedias = new LinkedList<>();

        shareMedias.add(SHARE_MEDIA.WHATSAPP);
        shareMedias.add(SHARE_MEDIA.INSTAGRAM);

        UMShareListener listener = new ShareListener();

        ShareAction addButton = new ShareAction(this).setDisplayList(shareMedias.toArray(new SHARE_MEDIA[shareMedias.size()])).
                setCallback(listener).
                addButton(getResources().getString(R.string.umeng_socialize_text_fzlj_key), "fzlj", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
        if (ownerMode == 1) {
            addButton.addButton(getResources().getString(R.string.umeng_socialize_del_key), "delete", "umeng_socialize_del", "umeng_socialize_del");
        } else {
            addButton.addButton(getResources().getString(R.string.umeng_socialize_dislike_key), "dislike", "umeng_socialize_dislike", "umeng_socialize_dislike");
        }
        addButton.setShareboardclickCallback(new ShareBoardClickListener2(this));

        // The page indicator is hidden, and the title, cancel text and colours come from the app's
        // resources.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        config.setTitleText(getResources().getString(R.string.share_title));
        config.setCancelButtonText(getResources().getString(R.string.share_cancle));

        config.setCancelButtonTextColor(ContextCompat.getColor(this, R.color.color_979A9F));
        config.setMenuItemTextColor(ContextCompat.getColor(this, R.color.text_color_normal));
        config.setTitleTextColor(ContextCompat.getColor(this, R.color.color_979A9F));

        config.setShareboardBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        addButton.open(config);
    }

    // 显示评论列表弹窗
    final void showCommentDialog() {
        // A new adapter and dialog are built on every call, but both wrap the same comments list.
        // Comment clicks, reply clicks, refresh and comment events are routed back to this
        // activity.
        commentAdapter = new AllCommentAdapter(comments, new VideoDetailCommentClickListener(this), new VideoDetailReplyClickListener(this), authorName);
        commentDialog = new CommentListDialog(this, commentAdapter, new VideoDetailRefreshListener(this), new VideoDetailCommentListener(this));
        commentDialog.show();
    }

    final void showWaitDialog() {
        // Created once and reused on later calls.
        if (waitDialog == null) {
            waitDialog = new MDProgressDialog(this);
        }
        waitDialog.show();
    }

    /**
     * 显示菜单弹窗
     */
    private void showMenuDialog() {
        // Created on the first call only, so later calls show the same dialog and listener.
        if (menuDialog == null) {
            menuDialog = new OperationDialog(this, new VideoRepublishConfirmListener(this));
        }
        menuDialog.show();
    }

    /**
     * 展示弹窗并按收藏状态设置收藏文字
     */
    private void showCollectDialog() {
        if (collectDialog == null) {
            collectDialog = new ShareDialog2(this, new VideoDetailMenuListener(this));
        }
        // The text is chosen on every call, so a change in collectState since the last opening is
        // reflected. It is applied after show.
        String str = collectState == 1 ? getResources().getString(R.string.umeng_socialize_cancel_collect_key) : getResources().getString(R.string.umeng_socialize_collect_key);
        collectDialog.show();
        collectDialog.setCollectText(str);
    }

    final void playLikeAnimation() {
        // Each call adds a new Lottie view to contentView, using wrap_content size and gravity 17
        // (centered). The animator listener is given the view, so it can act on that view when
        // animation events arrive; it is attached after playback starts.
        LottieAnimationView lottieAnimationView = new LottieAnimationView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        lottieAnimationView.setImageAssetsFolder("lottieAnimation/likeImages");
        lottieAnimationView.setAnimation("lottieAnimation/data.json");
        lottieAnimationView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.color_tran));
        lottieAnimationView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent));
        contentView.addView(lottieAnimationView, layoutParams);
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new LikeAnimationListener(this, lottieAnimationView));
    }


    /**
     * 检测权限
     */
    private void checkPermissions() {
        // Requests the whole group only when the check fails; when every permission is already
        // granted, nothing is asked.
        boolean checkPermissionsGroup = PermissionUtils.checkPermissionsGroup(this, this.permissions);
        if (!checkPermissionsGroup) {
            PermissionUtils.requestPermissions(this, this.permissions, PERMISSION_REQUEST_CODE);
        }
    }

    final void dismissWaitDialog() {
        // Dismisses without checking isShowing; before showWaitDialog has ever run, the field is
        // null and nothing happens.
        Dialog dialog = this.waitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 加载评论列表
     */
    final void loadComments() {
        // Example: the first request sends article_id, page 1 and rows 10. Page 2 adds
        // timestamp=lastCommentTime, so later pages are requested relative to that time.
        // CommentListCallback handles the response.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_id", articleId);
        jSONObject.put("page", page);
        jSONObject.put("rows", pageSize);
        if (page > 1) {
            jSONObject.put("timestamp", lastCommentTime);
        }
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_REVIEW_LIST_URL).params(jSONObject).enqueue(new CommentListCallback(this));
    }

    /**
     * 加载文章视频
     */
    void loadArticleVideo() {
        // Without an article id no request is made, and the video never gets a source from this
        // path. withVideoHref 1 is sent with the article id.
        if (!TextUtils.isEmpty(articleId)) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("article_id", articleId);
            jSONObject.put("withVideoHref", 1);
            HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_URL).params(jSONObject).enqueue(new ArticleDetailCallback(this));
        }
    }

    final void loadConfig() {
        // Requests VOD credentials with an empty parameter object. VideoDetailPolicyCallback
        // receives the result.
        JSONObject jSONObject = new JSONObject();
        HttpEngine.get(ServerConfig.ApiUrls.VOD_TOKEN_URL).params(jSONObject).enqueue(new VideoDetailPolicyCallback(this));
    }

    /**
     * 加载封面
     */
    private void loadCover() {
        if (!TextUtils.isEmpty(headUrl)) {
            // Loads the cover as a bitmap with a black placeholder and a 0.1 thumbnail. The view
            // is made visible immediately, before the image arrives; VideoCoverLoadListener gets
            // the load events.
            new ImageLoaderImpl().loadImage(this, headUrl, new ImageLoaderOptions.Builder().asBitmap().placeholder(android.R.color.black).thumbnail(0.1f).build()).listener(new VideoCoverLoadListener(this)).into(coverView);
            coverView.setVisibility(View.VISIBLE);
        }
    }

    final void initDownloader() {
        // Each call creates a new downloader with its own four listeners. mkdir creates only the
        // last directory level, and its result is ignored.
        downloader = new JniDownloader(this);
        downloader.setOnPreparedListener(new VideoDetailPreparedListener(this));
        downloader.setOnProgressListener(new VideoDetailProgressListener(this));
        downloader.setOnCompletionListener(new VideoDetailCompletionListener(this));
        downloader.setOnErrorListener(new VideoDetailErrorListener(this));
        File file = new File(AppPaths.DOWNLOAD_DIR);
        if (!file.exists()) {
            file.mkdir();
        }
        downloader.setSaveDir(file.getAbsolutePath());
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        bottomContainer = findViewById(R.id.ll_bottom);
        bottomLayout = findViewById(R.id.input_box_zk);
        avatarView = findViewById(R.id.aiv_avatar_zk);
        nameZkText = findViewById(R.id.tv_name_zk);
        contentText = findViewById(R.id.tv_content_zk);
        foldZkText = findViewById(R.id.tv_fold_zk);
        // Example: on a 2340 px tall screen, 2340 * 2 / 3 = 1560 px.
        maxContentHeight = (ScreenUtils2.getScreenHeight(this) * 2) / 3;
        contentView = findViewById(R.id.contentView);
        textureView = findViewById(R.id.video_textureview);
        playIcon = findViewById(R.id.iv_play_icon);
        // This id comes from the com.aliyun.demo resources, not the app's R.
        nameText = findViewById(com.aliyun.demo.R.id.tv_name);
        coverView = findViewById(R.id.cover);
        titleText = findViewById(R.id.tv_container);
        foldText = findViewById(R.id.tv_fold);
        zkText = findViewById(R.id.tv_zk);
        spaceView = findViewById(R.id.view_space);
        commentEntryText = findViewById(R.id.tv_comment);
        countText = findViewById(R.id.tv_mark_num);
        actionIcon = findViewById(R.id.aiv_action_icon);
        moreIcon = findViewById(R.id.aiv_dot);
        loadingView = findViewById(R.id.lv_loading);
        bottomActionLayout = findViewById(R.id.ll_bottom_action);
        bottomFrame = findViewById(R.id.fl_bottom);
        likeIcon = findViewById(R.id.aiv_like);
        backLayout = findViewById(R.id.iv_arrow_back);
        shareLayout = findViewById(R.id.fl_share);
        loadingView.setVisibility(View.VISIBLE);
        mbLayout = findViewById(R.id.fl_mb);
        // The content text is limited both by height and to 25 lines, and it scrolls inside itself
        // when longer.
        contentText.setMaxHeight(maxContentHeight);
        contentText.setMaxLines(25);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        loadingView.show();

        // Visibility and share permission come from the extras read in onCreate, which is why
        // initViews runs after them.
        if (visibility == 1) {
            bottomActionLayout.setVisibility(View.VISIBLE);
        } else {
            bottomActionLayout.setVisibility(View.GONE);
        }
        if (canShare) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
        }

        bottomFrame.setOnClickListener(new VideoDetailClickListener(this));
        backLayout.setOnClickListener(new VideoDetailBackListener(this));
        shareLayout.setOnClickListener(new VideoDetailClickListener2(this));
        actionIcon.setOnClickListener(new VideoLikeClickListener(this));
        commentEntryText.setOnClickListener(new VideoDetailModeClickListener(this));
        zkText.setOnClickListener(new ShowPanelClickListener(this));
        foldZkText.setOnClickListener(new HidePanelClickListener(this));
        likeIcon.setOnClickListener(new CollectClickListener(this));
        playIcon.setOnClickListener(new VideoDetailClickListener3(this));
        // The gesture detector is built before the touch listener that is attached to the texture
        // view.
        gestureDetector = new GestureDetector(this, new VideoDetailGestureListener(this));
        textureView.setOnTouchListener(new VideoDetailTouchListener(this));
        textureView.setSurfaceTextureListener(new VideoDetailSurfaceListener(this));

        // Logging is off, the last frame is cleared on stop, and the video loops. Auto-play is
        // off, so prepare never starts playback; start comes from resumePlayback. Aspect-fill
        // scaling crops the video to fill the view.
        player = AliPlayerFactory.createAliPlayer(this);
        player.enableLog(false);
        PlayerConfig config = player.getConfig();
        config.mClearFrameWhenStop = true;
        player.setConfig(config);

        player.setLoop(true);
        player.setAutoPlay(false);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        player.setOnPreparedListener(new VideoPreparedListener(this));
        player.setOnRenderingStartListener(new VideoRenderingStartListener(this));
        player.setOnLoadingStatusListener(new VideoLoadingStatusListener(this));
        player.setOnErrorListener(new VideoErrorListener(this));

        // Example: on a 1080 x 2400 screen the ratio is 2.22 > 2, so the texture height becomes
        // 2400 minus the navigation bar height. On a 1080 x 1920 screen the ratio is 1.78 and the
        // layout height is kept.
        float realWidth = (float) ScreenUtils.getWidth(this);
        float realHeight = (float) ScreenUtils.getRealHeight(this);
        // 长屏时将视频高度设为屏幕实际高度减去导航栏高度
        if (realHeight / realWidth > 2.0f) {
            int bottomHeight = (int) ((realHeight - ((float) ScreenUtils.getNavigationHeight(this))));
            ViewGroup.LayoutParams layoutParams2 = this.textureView.getLayoutParams();
            layoutParams2.height = bottomHeight;
            this.textureView.setLayoutParams(layoutParams2);
        }
    }

    public void dismissProgressDialog() {
        // Dismisses only when showing; a dialog that was never created is skipped.
        ProgressDialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 设置网络状态监听器
     */
    public void initNetworkMonitor() {
        // The listener keeps only a weak reference to this activity.
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.addListener(new NetworkStateListener(this));
    }

    public void togglePlayback() {
        // Flips the state based on isPaused alone, without updating shouldPause.
        if (isPaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public void showProgressDialog() {
        // The first call creates and shows the dialog without checking isFinishing. Later calls
        // show it again only when it is hidden and the activity is not finishing.
        ProgressDialog dialog = this.progressDialog;
        if (dialog == null) {
            this.progressDialog = new MyProgressDialog(this);
            this.progressDialog.show();
        } else if (!dialog.isShowing() && !isFinishing()) {
            this.progressDialog.show();
        }
    }

    /**
     * 上传评论到服务器
     */
    final void postComment(String str) {
        // Sends a top-level comment, not a reply; replies go through sendReply.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_id", articleId);
        jSONObject.put("content", str);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "POST", jSONObject, new CommentSendCallback(this));
    }

    /**
     * 显示评论输入框
     */
    final void showReplyDialog(String title) {
        // A new sheet is built on each call. Send stays disabled until there is text: a saved
        // replyDraft is restored with the cursor at its end and send enabled. The watcher, submit
        // and dismiss listeners each receive the edit text.
        this.replyDialog = new BottomSheetDialog(this, R.style.BottomSheetStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.comment_replay_layout, null);
        TextView textView = inflate.findViewById(com.aliyun.demo.R.id.tv_name);
        TextView textView2 = inflate.findViewById(R.id.tv_send);
        EditText editText = inflate.findViewById(R.id.et_cotent);
        if (replyMode == 1) {
            textView.setText(R.string.post_comment);
        } else {
            textView.setText(title);
        }
        textView2.setEnabled(false);
        if (!TextUtils.isEmpty(this.replyDraft)) {
            editText.setText(this.replyDraft);
            editText.setSelection(this.replyDraft.length());
            textView2.setEnabled(true);
        }
        this.replyDialog.setContentView(inflate);
        textView2.setOnClickListener(new CommentSubmitClickListener(this, editText));
        editText.addTextChangedListener(new SendEnableWatcher(this, editText, textView2));
        this.replyDialog.setOnDismissListener(new CommentDialogDismissListener(this, editText));
        this.replyDialog.show();
    }

    /**
     * 播放指定URL的视频
     */
    final void playUrl(String url) {
        // Clears the paused state before switching source. Since auto-play is off, playback begins
        // only when start is called after preparing.
        playIcon.setVisibility(View.GONE);
        isPaused = false;
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        player.setDataSource(urlSource);
        player.prepare();
    }

    final void recordView(String str) {
        JSONObject jSONObject = new JSONObject();
        // This request uses the key "articleId", unlike the other requests here, which send
        // "article_id".
        jSONObject.put("articleId", this.articleId);
        jSONObject.put("type", str);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_TRIGGER_URL, "POST", jSONObject, new VideoDetailCallback2(this));
    }

    /**
     * Shows the progress dialog, then sends a GET with the given article id to the remove
     * endpoint. VideoDetailCallback3 handles the response.
     */
    final void loadArticleDetail(String str) {
        showProgressDialog();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_id", str);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REMOVE_URL, "GET", jSONObject, new VideoDetailCallback3(this));
    }

    /**
     * Returns the index of the last track whose definition equals PlayMode.DOWNLOAD's value.
     * Example: matches with indexes 3 and 5 give 5. With no match it returns 0, the same as a
     * match at index 0.
     */
    int findDownloadIndex(List<TrackInfo> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            TrackInfo trackInfo = list.get(i);
            LogUtils.log("Tag", "================Download::" + trackInfo.getVodDefinition());
            if (PlayMode.DOWNLOAD.getValue().equals(trackInfo.getVodDefinition())) {
                index = trackInfo.getIndex();
            }
        }
        return index;
    }

    /**
     * Stores the built VidSts so downloadSource can hand the same source to the downloader.
     */
    void playVidSts(PolicyBean policyBean) {
        this.playIcon.setVisibility(View.GONE);
        this.isPaused = false;
        this.vidSts = newVidSts(policyBean);
        this.player.setDataSource(this.vidSts);
        this.player.prepare();
    }

    /** This video with the temporary STS credentials and region of the policy. */
    private VidSts newVidSts(PolicyBean policyBean) {
        // Reads the policy's fields directly, so the policy must be non-null. The vid always comes
        // from this activity's videoId.
        VidSts sts = new VidSts();
        sts.setAccessKeyId(policyBean.AccessKeyId);
        sts.setAccessKeySecret(policyBean.AccessKeySecret);
        sts.setRegion(policyBean.region);
        sts.setSecurityToken(policyBean.SecurityToken);
        sts.setVid(this.videoId);
        return sts;
    }

    /**
     * The VidSts the downloader fetches: the one playVidSts played, else this video with the
     * current STS credentials, since normal playback goes through the video's URL and sets none.
     */
    VidSts downloadSource() {
        // Example: with vidSts set, it is returned as is. With vidSts null and no policy, null is
        // returned. With vidSts null and a policy present, a new VidSts is built but not stored in
        // the field.
        PolicyBean policy = StsTokenManager.getInstance().getPolicy();
        return vidSts != null || policy == null ? vidSts : newVidSts(policy);
    }

    /**
     * 发送回复评论给服务器
     */
    final void sendReply(String str, String str2, String str3) {
        // The arguments are the reply content, the review id and the target user id, sent in that
        // order under the keys below.
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("content", str);
        jSONObject.put("review_id", str2);
        jSONObject.put("to_uid", str3);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL, "POST", jSONObject, new VideoCommentCallback(this));
    }

    /**
     * Sends the like flag for this article; VideoDetailEmptyCallback receives the response.
     */
    void likeArticle(int i) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_id", this.articleId);
        jSONObject.put("like", i);
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_LIKE_URL).params(jSONObject).enqueue(new VideoDetailEmptyCallback(this));
    }

    /**
     * Sends a GET with the given article id to the cancel-recommended endpoint;
     * VideoDislikeCallback receives the result.
     */
    void loadCollectStatus(String str) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_id", str);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_CANCEL_RECOMMENDED_URL, "GET", jSONObject, new VideoDislikeCallback(this));
    }

    /**
     * Sends the store flag for the given article to the store endpoint; VideoDetailCallback
     * handles the reply.
     */
    final void setArticleStored(String str, int i) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("article_id", str);
        jSONObject.put("store", i);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_STORE_URL, "GET", jSONObject, new VideoDetailCallback(this));
    }

    private static class PolicyCallback implements PolicyListener {

        /**
         * A weak reference, so a pending policy callback does not keep a finished activity alive.
         */
        WeakReference<VideoDetailActivity> activityRef;

        PolicyCallback(VideoDetailActivity videoDetailActivity) {
            this.activityRef = new WeakReference<>(videoDetailActivity);
        }

        @Override // com.veldavia.cocok.listener.PolicyListener
        public void onPolicyLoaded(PolicyBean policyBean) {
            VideoDetailActivity videoDetailActivity = this.activityRef.get();
        }

        @Override // com.veldavia.cocok.listener.PolicyListener
        public void onPolicyFailed() {
        }
    }

    /**
     * 网络状态响应
     */
    private static class NetworkStateListener implements NetworkMonitor.NetworkListener {

        /**
         * A weak reference, so the network monitor does not keep the activity alive.
         */
        private WeakReference<VideoDetailActivity> activityRef;

        NetworkStateListener(VideoDetailActivity videoDetailActivity) {
            this.activityRef = new WeakReference<>(videoDetailActivity);
        }

        @Override // com.veldavia.cocok.utils.NetworkMonitor.NetworkListener
        public void onNetUnConnected() {
            Log.e("Test", "onNetUnConnected......");
        }

        @Override // com.veldavia.cocok.utils.NetworkMonitor.NetworkListener
        public void onReNetConnected(boolean z) {
            // Logs the reconnect only when the flag is true.
            if (z) {
                Log.e("Test", "onReNetConnected......");
            }
        }


    }
}
