/*
 * Reacts to the version check on the splash screen. An error clears guideShown and shows the
 * reload layout; success sets guideShown, calls tryStartMain and hides the reload layout.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.navigation.AppUpdater;
import com.veldavia.cocok.utils.LogUtils;

class SplashVersionCheckCallback implements AppUpdater.UpdateCallback {
    final SplashActivity activity;

    SplashVersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.guideShown = false;
        activity.reloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void next() {
        LogUtils.log("SplashActivity", "version check finish");
        activity.guideShown = true;
        activity.tryStartMain();
        activity.reloadLayout.setVisibility(View.GONE);
    }
}
