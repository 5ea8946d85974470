/*
 * Lets the user pick a region from an indexed list and hands the pick back to its caller.
 * initViews creates CityIndexAdapter over regionList. initData fills that list from a cached JSON
 * string or, when there is none, requests it from the server. An OK result for REQUEST_CODE_SELECT
 * has its id, pid, province and city extras copied into this activity's own result before it
 * finishes.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.adapter.CityIndexAdapter;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.RegionBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectRegionActivity extends BaseActivity {

    private IndexableLayout indexableLayout;
    CityIndexAdapter adapter;
    /**
     * Shared with the adapter: it is passed to adapter.a in initViews, refilled in place by
     * initData and never reassigned.
     */
    List<RegionBean> regionList = new ArrayList<>();
    private final int REQUEST_CODE_SELECT = 1001;

    private String lastSelection = "";

    // 从服务器拉取地区列表
    private void loadRegions() {
        // The request goes out with method "GET" and a version of 0L; RegionListCallback receives
        // the response.
        showMyProgressDialog();
        JSONObject params = new JSONObject();
        params.put("version", 0L);
        HttpEngine.send(ServerConfig.ApiUrls.AREA_URL, "GET", params, new RegionListCallback(this));
    }


    @Override
    public String getPageTitle() {
        return getString(R.string.select_region);
    }

    @Override
    public void initData() {
        // A non-empty cached string is parsed as a JSON array of RegionBean and loaded without any
        // request; an empty one triggers loadRegions instead.
        String cache = PrefUtils.getString2(null, "arae", "");
        if (!TextUtils.isEmpty(cache)) {
            List<RegionBean> beans = JSON.parseArray(cache, RegionBean.class);
            regionList.clear();
            regionList.addAll(beans);
            // adapter is dereferenced here, so initViews must have run before initData.
            adapter.g();
        } else {
            loadRegions();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code or a non-OK result code are ignored, and the
        // activity stays open.
        if (resultCode == RESULT_OK && requestCode==REQUEST_CODE_SELECT) {
            String pid = data.getStringExtra("pid");
            String id = data.getStringExtra("id");
            String province=data.getStringExtra("province");
            String city=data.getStringExtra("city");

            // Only these four extras are passed on to this activity's caller.
            Intent i = new Intent();
            i.putExtra("id", id);
            i.putExtra("pid", pid);
            i.putExtra("city", city);
            i.putExtra("province", province);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void initViews() {
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityIndexAdapter(this);
        indexableLayout.setAdapter(adapter);
        indexableLayout.c();
        // 添加数据源
        adapter.a(regionList);
        indexableLayout.setCompareMode(0);
        // Item clicks go to RegionItemClickListener2, which receives this activity.
        adapter.setOnItemContentClickListener(new RegionItemClickListener2(this));
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick2(View v) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_region_layout;
    }


    /**
     * Inflates head_region_layout for its views and binds nothing to them; index, field and the
     * entity list go straight to the superclass.
     */
    class RegionHeaderAdapter extends me.yokeyword.indexablerv.f_2 {
        private static final int HEADER_TYPE = 1;

        public RegionHeaderAdapter(String index,
                                   String field, List entitys) {
            super(index, field, entitys);
        }

        /**
         * Always returns 1 (HEADER_TYPE).
         */
        @Override
        public int c() {
            return HEADER_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder a(ViewGroup parent) {
            View view = LayoutInflater.from(SelectRegionActivity.this)
                    .inflate(R.layout.head_region_layout, parent, false);
            return new HeadViewHolder(view);
        }

        /**
         * Left empty, so the inflated layout is shown exactly as defined in XML.
         */
        @Override
        public void a(RecyclerView.ViewHolder holder, Object contentObj) {
        }

        private class HeadViewHolder extends RecyclerView.ViewHolder {

            public HeadViewHolder(View itemView) {
                super(itemView);

            }
        }
    }
}
