/*
 * Menu screen whose choices open the drafts box, the video tab, the article tab or a web example
 * page. Unless the extra flag is set, handleIntent copies title, content and example URL from the
 * intent, and initViews reads them. When all three are non-empty initViews shows them; otherwise
 * it shows a progress dialog and asks the server through WriteOperationCallback. The three create
 * choices finish this screen after starting the next one.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.net.HttpEngine;

public class WriteOprationActivity extends BaseActivity {

    /**
     * Intent extra keys read in handleIntent; callers set them to pass the page text in.
     */
    public final static String TITLE_KEY = "title";
    public final static String CONTENT_KEY = "content";
    public final static String EXAMPLE_URL_KEY = "exampleUrl";
    public final static String EXTRA_KEY = "extra";

    TextView titleView;
    TextView contentView;
    private FrameLayout closeView;
    private FrameLayout draftsBoxView;
    private FrameLayout writeEssayView;
    private FrameLayout shootVideoView;
    private LinearLayout viewExampleView;

    private boolean isExtraMode;
    String title;
    String content;
    String exampleUrl;

    /**
     * Shows the progress dialog before the GET request to the page-info URL, which is sent with an
     * empty JSON body; the response goes to WriteOperationCallback.
     */
    private void loadRemoteData() {
        showMyProgressDialog();
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_PAGE_INFO_URL, "GET", new JSONObject(), new WriteOperationCallback(this));
    }

    @Override
    public void onClick2(View v) {
        switch (v.getId()) {
            // 草稿箱
            case R.id.fl_drafts_box:
                startActivity(new Intent(WriteOprationActivity.this, DraftsBoxListActivity.class));
                finish();
                break;
            // 拍视频
            case R.id.fl_shoot_video:
                startActivity(new Intent(WriteOprationActivity.this, OprationTabActivity.class));
                finish();
                break;
            // 文章
            case R.id.fl_write_essay:
                Intent intent = new Intent(WriteOprationActivity.this, OprationTabActivity.class);
                // The article choice opens the same tab screen as video, but with currentTab 1.
                intent.putExtra("currentTab", 1);
                startActivity(intent);
                finish();
                break;
            // 查看示例
            case R.id.ll_view_example:
                // This screen is not finished here, so leaving the web page comes back to this
                // menu.
                Intent webIntent = new Intent(activity, BaseWebActivity.class);
                webIntent.putExtra("url", exampleUrl);
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initViews() {
        draftsBoxView = (FrameLayout) findViewById(R.id.fl_drafts_box);
        writeEssayView = (FrameLayout) findViewById(R.id.fl_write_essay);
        shootVideoView = (FrameLayout) findViewById(R.id.fl_shoot_video);
        viewExampleView = (LinearLayout) findViewById(R.id.ll_view_example);
        // The activity itself is the click listener for the four choices, while the close button
        // gets a separate WriteOperationBackClickListener.
        draftsBoxView.setOnClickListener(this);
        shootVideoView.setOnClickListener(this);
        writeEssayView.setOnClickListener(this);
        viewExampleView.setOnClickListener(this);

        closeView = (FrameLayout) findViewById(R.id.fl_close);
        closeView.setOnClickListener(new WriteOperationBackClickListener(this));

        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        // 页面数据已通过 Intent 传入时直接展示，否则从服务端获取
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(exampleUrl)) {
            titleView.setText(title);
            contentView.setText(content);
        } else {
            // Reached unless all three values are non-empty. For example, title and content set
            // with exampleUrl empty still sends the request, and so does extra mode, where all
            // three stay unset.
            loadRemoteData();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        // Defaults to false, so callers that omit the flag have their page text read.
        isExtraMode = intent.getBooleanExtra(EXTRA_KEY, false);
        if (!isExtraMode) {
            title = intent.getStringExtra(TITLE_KEY);
            content = intent.getStringExtra(CONTENT_KEY);
            exampleUrl = intent.getStringExtra(EXAMPLE_URL_KEY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_opration_layout;
    }
}
