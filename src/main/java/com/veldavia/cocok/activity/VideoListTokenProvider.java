/*
 * Gives the video player code upload policies from the shared StsTokenManager. On reload, it asks
 * the manager to refresh the STS token, using a PolicyRefreshHandler bound to the video list
 * activity.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.navigation.StsTokenManager;
import com.veldavia.cocok.videomanager.PolicyProvider;

class VideoListTokenProvider implements PolicyProvider {
    final VideoListActivity activity;

    VideoListTokenProvider(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public PolicyBean getPolicy() {
        return StsTokenManager.getInstance().getPolicy();
    }

    @Override
    public void reload() {
        StsTokenManager.getInstance().refreshStsToken(new VideoListActivity.PolicyRefreshHandler(activity));
    }
}
