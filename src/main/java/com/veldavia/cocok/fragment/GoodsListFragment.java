/*
 * BaseFragment subclass with the fragment_goods_list layout, a null page title and a hidden title
 * bar. Its view and listener setup hooks are empty.
 */
package com.veldavia.cocok.fragment;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 商品列表Fragment
 */
public class GoodsListFragment extends BaseFragment {


    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Click handling only reports the view to the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
