/*
 * Hosts two tabs in one container: video recording (tab 0) and essay (tab 1), each in its own
 * fragment. initViews reads the starting tab and clicks it. onClick then sets currentTab and the
 * underline views and calls showFragment, which hides both fragments and then creates the chosen
 * one on first use or shows it again. The interface overrides, apart from the empty a(...),
 * forward to essayFragment, as does an OK result with request code 24. onRestart forwards to
 * videoFragment while it is visible.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.common.utils.MySystemParams;
import com.aliyun.demo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.demo.recorder.fragment.AlivcSvideoRecordFragment;
import com.aliyun.demo.recorder.util.NotchScreenUtil;
import com.veldavia.cocok.R;
import com.veldavia.cocok.constant.AppDict;
import com.veldavia.cocok.fragment.EssayFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.MediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

public class OprationTabActivity extends AppCompatActivity implements View.OnClickListener, MediaSelectionFragment.a_2
        , AlbumMediaAdapter.e_2, AlbumMediaAdapter.b_2, AlbumMediaAdapter.d_2 {
    /**
     * Intent extra for the starting tab: 1 opens the essay tab, and 0 or any other value opens the
     * video tab.
     */
    public static final String EXTRA_CURRENT_TAB = "currentTab";
    private LinearLayout tabLayout;
    private LinearLayout videoTab;
    private LinearLayout essayTab;
    private TextView videoText;
    private TextView essayText;
    private View videoLine;
    private View essayLine;
    private EssayFragment essayFragment = null;
    //增加录制的Fragment
    private AlivcSvideoRecordFragment videoFragment = null;
    private int currentTab = 0;


    /**
     * Left empty, so this callback has no effect in this activity.
     */
    @Override
    public void a(Album album, Item item, int adapterPosition) {

    }

    /**
     * Fragments are only added, hidden and shown here, never removed, so each keeps its state
     * across tab switches. commitAllowingStateLoss lets a switch made after the state has been
     * saved go through instead of throwing.
     */
    private void showFragment(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (id) {
            case R.id.ll_tab_essay:
                if (essayFragment == null) {
                    essayFragment = new EssayFragment();
                    ft.add(R.id.fr_opration, essayFragment, "essay");

                } else {
                    ft.show(essayFragment);
                }
                break;
            case R.id.ll_tab_video:
                if (videoFragment == null) {
                    // Recorder settings are fixed when the fragment is first created: maximum
                    // duration 60 * 1000 = 60000, minimum 2000, GOP 30, with quality and codec
                    // from AppDict.VideoConfig. Later switches reuse this instance.
                    videoFragment = AlivcSvideoRecordFragment.newInstance(
                            new AlivcRecordInputParam
                                    .Builder()
                                    .setResolutionMode(3)
                                    .setRatioMode(2)
                                    .setMaxDuration(60 * 1000)
                                    .setMinDuration(2000)
                                    .setVideoQuality(AppDict.VideoConfig.VIDEO_QUALITY)
                                    .setGop(30)
                                    .setVideoCodec(AppDict.VideoConfig.VIDEO_CODEC)
                                    .build());
                    videoFragment.setOnRecordClickLinstener(new RecordTabVisibilityListener(OprationTabActivity.this));
                    ft.add(R.id.fr_opration, videoFragment, "video");
                } else {
                    ft.show(videoFragment);
                }
                break;

        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void m() {
        // Each forward checks for null because essayFragment exists only after the essay tab has
        // been opened once.
        if (essayFragment != null) {
            essayFragment.takePhoto();
        }
    }

    @Override
    public com.zhihu.matisse.internal.model.a_2 l() {
        if (essayFragment != null) {
            return essayFragment.getSelectionCollection();
        }
        // Reached when the essay tab was never opened, since only essayFragment supplies the
        // selection collection.
        throw new IllegalStateException(
                "Context must implement SelectionProvider.");
    }

    @Override
    public void e() {
        if (essayFragment != null) {
            essayFragment.notifyResult();
        }

    }

    /**
     * Sets the visibility of the ll_tab layout; callers pass a View constant such as View.GONE.
     */
    public void setTabVisibility(int visibility) {
        tabLayout.setVisibility(visibility);
    }

    public void initViews() {
        // Defaults to 0, so without the extra the video tab opens.
        currentTab = getIntent().getIntExtra(EXTRA_CURRENT_TAB, 0);
        videoTab = (LinearLayout) findViewById(R.id.ll_tab_video);
        essayTab = (LinearLayout) findViewById(R.id.ll_tab_essay);
        essayText = (TextView) findViewById(R.id.tv_essay);
        videoText = (TextView) findViewById(R.id.tv_video);
        videoLine = findViewById(R.id.ll_video_line);
        essayLine = findViewById(R.id.ll_essay_line);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        videoTab.setOnClickListener(this);
        essayTab.setOnClickListener(this);
        // performClick calls onClick directly, so the first fragment is shown through the same
        // path as a tap. An unknown value such as 5 falls back to video.
        if (currentTab == 0) {
            videoTab.performClick();
        } else if (currentTab == 1) {
            essayTab.performClick();
        } else {
            videoTab.performClick();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 24: {
                // The fragment must both exist and be added to receive the result; otherwise code
                // 24 is ignored.
                if (essayFragment != null && essayFragment.isAdded()) {
                    essayFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_video:
                currentTab = 0;
                videoLine.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden underline's layout space.
                essayLine.setVisibility(View.INVISIBLE);
                showFragment(R.id.ll_tab_video);
                break;
            case R.id.ll_tab_essay:

                currentTab = 1;
                essayLine.setVisibility(View.VISIBLE);
                videoLine.setVisibility(View.INVISIBLE);
                showFragment(R.id.ll_tab_essay);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成竖屏模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature below must come before setContentView, or Android throws. The
        // fullscreen flag is skipped on screens that NotchScreenUtil reports as notched.
        MySystemParams.getInstance().init(this);
        //全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (!NotchScreenUtil.checkNotchScreen(this)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 保持屏幕高亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initViews looks up views of this layout, so it has to follow setContentView.
        setContentView(R.layout.activity_opration_tab_layout);
        initViews();
    }


    @Override
    protected void onRestart() {
        // The recorder fragment hears about the restart only while visible, so coming back on the
        // essay tab leaves it alone.
        super.onRestart();
        //重进页面 调用
        if (videoFragment != null && videoFragment.isVisible()) {
            videoFragment.onRestart();
        }
    }

    /**
     * Hiding both first leaves whichever fragment showFragment then adds or shows as the only
     * visible one.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (essayFragment != null)
            ft.hide(essayFragment);
        if (videoFragment != null) {
            ft.hide(videoFragment);
        }
    }
}
