/*
 * Placeholder fragment on BaseFragment. It supplies only the fragment_empty layout, a null title
 * and a hidden title bar; its view and listener setup hooks do nothing.
 */
package com.veldavia.cocok.fragment;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EmptyFragment extends BaseFragment {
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
        return R.layout.fragment_empty;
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

        // The only click handling is reporting the view to the Sensors Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
