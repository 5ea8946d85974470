/*
 * Loads an existing video article by its id, lets the user choose a category and edit the title
 * and body, then sends the update to the server either as a publish (type 2) or as a draft (type
 * 1). initData shows a progress dialog and requests the category list. Server replies go to the
 * VideoEditCategoryCallback, VideoEditRePublishCallback and VideoEditPublishCallback objects, each
 * built with this activity. Sending needs the loaded article, because the request reuses its
 * head_pic and video_id; the title, body, category and type come from this screen.
 */
package com.veldavia.cocok.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.ArticleDetailBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.LocationUtils;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.widgets.ActionDialog;

public class VideoEditRePublishActivity extends BaseActivity {
    private TextView publishView;
    private TextView draftView;
    private RelativeLayout categoryLayout;
    TextView categoryView;
    EditText titleEdit;
    EditText contentEdit;
    AppCompatImageView videoImage;

    /**
     * Filled by handleIntent from the ARTICLE_ID_EXTRA extra; it can become null there, and
     * TextUtils.isEmpty treats null and "" alike.
     */
    private String articleId="";
    String categoryId="";
    String statusText="";
    /**
     * Stays -1 until a button click sets it to 2 (publish) or 1 (draft); it is sent as the "type"
     * field.
     */
    int publishType=-1;
    ActionDialog categoryDialog;
    /**
     * Supplies head_pic and video_id to submitArticle; while it is null, nothing is sent.
     */
    ArticleDetailBean article;

    public static final String ARTICLE_ID_EXTRA="articleId";


    /**
     * With no id, this closes the progress dialog opened in initData so the spinner does not stay
     * up; otherwise it sends a GET with article_id, and the reply goes to
     * VideoEditRePublishCallback.
     */
    final void loadArticle(){
        if(TextUtils.isEmpty(articleId)){
            dismissMyProgressDialog();
            return;
        }
        JSONObject params=new JSONObject();
        params.put("article_id",articleId);
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_URL).params(params).enqueue(new VideoEditRePublishCallback(this));
    }


    private void loadCategories() {
        JSONObject params = new JSONObject();
        // The category list request carries no parameters.
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_CATEGORY_URL, "GET", params, new VideoEditCategoryCallback(this));
    }

    /**
     * Returns true only when coarse location is already granted (0 is
     * PackageManager.PERMISSION_GRANTED); otherwise it starts the request with code 102 and
     * returns false without waiting for the answer.
     */
    private boolean requestLocationPermission() {
        boolean hasPermission = true;
        int p = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (p != 0) {
            hasPermission = false;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
        }
        return hasPermission;
    }

    /**
     * Callers open the progress dialog before calling this, so the early return must close it
     * again when no article is loaded yet.
     */
    private void submitArticle() {
        if (article == null) {
            dismissMyProgressDialog();
            return;
        }
        JSONObject params = new JSONObject();
        params.put("article_id", articleId);
        params.put("article_type", 2);
        params.put("category_id", categoryId);
        params.put("head_pic", article.head_pic);
        params.put("title", titleEdit.getText().toString().trim());
        params.put("content", contentEdit.getText().toString().trim());
        params.put("video_id", article.video_id);
        params.put("type", publishType);

        // A location is added only when the helper returns one with status "1", formatted as
        // "longitude,latitude", for example "116.4,39.9"; without it the update is still sent.
        LocationUtils.LocationInfo l = LocationUtils.getLocation(this);
        if (l != null && l.status.equals("1")) {
            params.put("address", l.longitude + "," + l.latitude);
        }
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_UPDATE_URL, "POST", params, new VideoEditPublishCallback(this));
    }


    /**
     * Checks run in order and stop at the first failure, showing one toast. Lengths are measured
     * after trim: a 9-character title fails and a 10-character one passes; a 99-character body
     * fails and 100 passes.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.show2(getString(R.string.select_category_tip));
            return false;
        }
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show2(getString(R.string.enter_title_tip));
            return false;
        }
        if (title.length() < 10) {
            ToastUtil.show2(getString(R.string.title_last_tip));
            return false;
        }
        String t = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(t)) {
            ToastUtil.show2(getString(R.string.enter_article_content_tip));
            return false;
        }
        if (t.length() < 100) {
            ToastUtil.show2(getString(R.string.text_last_tip));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_edit_publish_layout;
    }

    @Override
    public void initData() {

        showMyProgressDialog();
        loadCategories();
    }

    @Override
    public void initListeners() {

    }

    /**
     * The category dialog opens only if it exists and is not already showing, then refreshes its
     * contents. Publish runs the full validation; draft needs only a non-empty title. Both open
     * the progress dialog before sending.
     */
    @Override
    public void onClick2(View v) {
        switch (v.getId()) {
            case R.id.tv_category:
            case R.id.rl_select_category:
                if (categoryDialog != null && !categoryDialog.isShowing()) {
                    categoryDialog.show();
                    categoryDialog.refresh();
                }
                break;
            case R.id.tv_publish:
                publishType = 2;
                if (validateInput()) {
                    showMyProgressDialog();
                    submitArticle();
                }
                break;
            case R.id.tv_draft:
                publishType = 1;
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    ToastUtil.show2(getString(R.string.enter_title_tip));
                } else {
                    showMyProgressDialog();
                    submitArticle();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102: {
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void initViews() {
        categoryView = (TextView) findViewById(R.id.tv_category);
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_select_category);
        titleEdit = (EditText) findViewById(R.id.et_title);
        publishView = (TextView) findViewById(R.id.tv_publish);
        draftView = (TextView) findViewById(R.id.tv_draft);
        contentEdit=findViewById(R.id.et_body);
        videoImage=findViewById(R.id.iv_video);


        categoryLayout.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        draftView.setOnClickListener(this);
        publishView.setOnClickListener(this);

        // The draft button is hidden here, so at this point only the publish button is reachable.
        draftView.setVisibility(View.GONE);

        //申请获取位置权限
        requestLocationPermission();

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String getPageTitle() {
        return getString(R.string.video_publish_title);
    }

    @Override
    protected void handleIntent(Intent intent) {
        articleId=intent.getStringExtra(ARTICLE_ID_EXTRA);

    }
}
