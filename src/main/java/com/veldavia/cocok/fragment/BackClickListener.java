/*
 * Click listener on the page-title button: it sends the tap to the host activity's back handling,
 * then reports the click to the Sensors Data auto-tracker.
 */
package com.veldavia.cocok.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    private final EssayFragment fragment;

    BackClickListener(EssayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
