/*
 * Sets guideDone when the guide view reports entry and lets tryStartMain check again.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.widgets.GuiderView;

class SplashGuiderListener implements GuiderView.OnEnterListener {
    final SplashActivity activity;

    SplashGuiderListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnter() {
        activity.guideDone = true;
        activity.tryStartMain();
    }
}
