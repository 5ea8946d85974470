package com.veldavia.cocok.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.video.common.utils.PermissionUtils;
import com.aliyun.video.common.utils.ScreenUtils;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.listener.PolicyListener;
import com.veldavia.cocok.navigation.StsTokenManager;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.AssetUnzipper;
import com.veldavia.cocok.utils.LocationUtils;
import com.veldavia.cocok.utils.NetworkMonitor;
import com.veldavia.cocok.videomanager.AlivcVideoListView;
import com.veldavia.cocok.videomanager.AlivcVideoPlayView;

import java.lang.ref.WeakReference;

public class VideoListActivity extends AppCompatActivity {

    private static final String TAG = "VideoListActivity";

    /**
     * Passed to PermissionUtils.requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1001;

    public static final String EXTRA_CURRENT_VIDEO_ID = "currentVideoId";
    /**
     * Defaults to 1 when absent; when the value is 2, loadVideoList also sends the device
     * location.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CURRENT_ARTICLE_ID="currentArticleId";


    /**
     * 拷贝资源到应用内部路径的工具类
     **/
    private AssetUnzipper assetCopier;
    private NetworkMonitor networkMonitor;

    /**
     * 用于播放显示短视频
     **/
    AlivcVideoPlayView playView;
    int pageOffset = 0;

    private int page = 1;
    private int videoType=1;
    /**
     * Sent as "timestamp" only when greater than 0; nothing in this class sets it, so it stays 0
     * unless set from elsewhere.
     */
    long timestamp;

    private FrameLayout contentLayout;

    AppCompatImageView guideImage;

    GestureDetector gestureDetector;
    /**
     * While true, every list request carries target_article_id taken from
     * EXTRA_CURRENT_ARTICLE_ID.
     */
    boolean useTargetArticle=true;

    private String unusedKey;

    private int lastPosition = -1;

    private String targetArticleId="";


    /**
     * Records whether the request in flight came from load-more (true) or from refresh (false).
     */
    boolean loadingMore = false;


    /**
     * Guards the player calls in onPause and onResume.
     */
    private boolean playerActive = true;

    String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * 拷贝assets目录到内部存储
     */
    private void copyAssets() {

        // The unzipper is released and cleared in onDestroy; its progress is reported to
        // UnzipCallback.
        assetCopier = AssetUnzipper.getInstance(getApplicationContext())
                .startUnzip("encrypt", "cocok");
        assetCopier.setListener(new UnzipCallback(this));

    }

    /**
     * 申请存储权限
     **/

    private void requestStoragePermission() {
        // The request is only started here and not awaited, so onCreate goes on to copyAssets
        // before the user answers.
        boolean hasPermission = PermissionUtils.checkPermissionsGroup(this, permissions);
        if (!hasPermission) {
            // 如果没有权限，则申请权限
            PermissionUtils.requestPermissions(this, permissions,
                    REQUEST_STORAGE_PERMISSION);

        }
    }


    /**
     * Touches on the guide image are routed to VideoListGestureListener. On screens taller than
     * twice their width, for example 1080x2340 (ratio 2.17), the player height is set to the real
     * height minus the navigation bar, for example 2340 - 126 = 2214.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        guideImage = findViewById(R.id.aiv_paly_guide);
        gestureDetector = new GestureDetector(this, new VideoListGestureListener(this));

        guideImage.setOnTouchListener(new VideoListTouchListener(this));

        playView = findViewById(R.id.video_play);
        playView.setOnRefreshDataListener(new ListRefreshListener(this));
        playView.setOnStsInfoExpiredListener(new VideoListTokenProvider(this));
        playView.setOnVideoDeleteListener(new VideoListItemListener(this));

        //处理18：9的屏幕

        float density = ScreenUtils.getWidth(this);
        int height = (int) ScreenUtils.getRealHeight(this);

        float s = height / density;
        if (s > 2) {

            int navHeight = ScreenUtils.getNavigationHeight(this);

            ViewGroup.LayoutParams lp = playView.getLayoutParams();

            height = (int) (height - navHeight);
            lp.height = height;
            playView.setLayoutParams(lp);
        }


        contentLayout = findViewById(R.id.fl_content);
    }


    /**
     * 加载视频list数据
     */
    private void loadVideoList() {


        // Builds a GET for one page of PAGE_SIZE rows; withVideoHref is always 1. The address is
        // added only for type 2 and only when the location status is "1".
        JSONObject params = new JSONObject();



        params.put("type", videoType);
        params.put("page", page);
        params.put("rows", PAGE_SIZE);
        params.put("withVideoHref",1);
        if (timestamp > 0) {
            params.put("timestamp", timestamp);
        }
        if (videoType == 2) {
            LocationUtils.LocationInfo l = LocationUtils.getLocation(this);
            if (l != null && l.status.equals("1")) {
                params.put("address", l.longitude + "," + l.latitude);
            }
        }

        if(useTargetArticle) {
            params.put("target_article_id", targetArticleId);
        }
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_VIDEO_LIST_URL,"GET",params ,new VideoListCallback(this));


    }


    /**
     * Rows per request; page 1 covers items 1 to 3, page 2 covers 4 to 6.
     */
    public static final int PAGE_SIZE = 3;


    /**
     * 初始化网络变化监听器
     */
    public void initNetworkMonitor() {
        // The monitor is registered in onStart and unregistered in onStop, so it only listens
        // while the activity is visible.
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetListener(new NetStateListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏

            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        setContentView(R.layout.activity_video_list_layout);
        getIntent().getStringExtra(EXTRA_CURRENT_VIDEO_ID);
        // May be null when the extra is missing; it is sent as target_article_id while
        // useTargetArticle is true.
        targetArticleId = getIntent().getStringExtra(EXTRA_CURRENT_ARTICLE_ID);
        videoType=getIntent().getIntExtra(EXTRA_TYPE, 1);



        requestStoragePermission();
        copyAssets();
        initNetworkMonitor();
        //初始化视图
        initViews();
        //加载网络视频
        loadVideoList();

    }

    @Override
    protected void onDestroy() {
        // Releases the unzipper and destroys the player before the framework tears the activity
        // down.
        if (assetCopier != null) {
            assetCopier.release();
            assetCopier = null;
        }
        if (playView != null) {
            playView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerActive) {
            playView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION: {
                boolean granted = true;
                for (int res : grantResults) {
                    if (res != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (playerActive) {
            playView.resume();
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        networkMonitor.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
        networkMonitor.unregister();

    }


    /**
     * Only a reconnect (isReconnect true) refreshes the STS token. activityRef.get() may already
     * be null when passed on, which PolicyRefreshHandler checks before it uses the activity.
     */
    private static class NetStateListener implements NetworkMonitor.NetworkListener {

        private WeakReference<VideoListActivity> activityRef;

        NetStateListener(VideoListActivity activity) {
            this.activityRef = new WeakReference<VideoListActivity>(activity);
        }

        @Override
        public void onNetUnConnected() {
            Log.e("Test", "onNetUnConnected......");
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (isReconnect) {
                StsTokenManager.getInstance().refreshStsToken(new PolicyRefreshHandler(activityRef.get()));
                Log.e("Test", "onReNetConnected......");
            }
        }
    }

    /**
     * sts信息更新回调
     */
    static class PolicyRefreshHandler implements PolicyListener {
        WeakReference<VideoListActivity> activityRef;

        PolicyRefreshHandler(VideoListActivity activity) {
            this.activityRef = new WeakReference<VideoListActivity>(activity);
        }

        /**
         * Pushes the refreshed policy into the player so the following video requests use the new
         * credentials.
         */
        @Override
        public void onPolicyLoaded(PolicyBean policyBean) {
            VideoListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.playView.updatePolicy(policyBean);
        }

        @Override
        public void onPolicyFailed() {

        }
    }


    /**
     * Load-more increments page (1 becomes 2) and keeps lastPosition. Refresh resets page to 1 and
     * lastPosition to -1. Both then call loadVideoList, and loadingMore tells the reply which case
     * it belongs to.
     */
    private static class ListRefreshListener implements AlivcVideoListView.ListEventListener {

        WeakReference<VideoListActivity> activityRef;

        ListRefreshListener(VideoListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLoadMore() {
            VideoListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.loadingMore = true;
            activity.page++;
            activity.loadVideoList();
        }

        @Override
        public void onRefresh() {
            VideoListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.loadingMore = false;
            activity.lastPosition = -1;
            activity.page = 1;

            activity.loadVideoList();


        }
    }


}
