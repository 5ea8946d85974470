/*
 * Video selection listener for VideoListActivity; onVideoSelected receives the chosen
 * VideoInfoBean and takes no action on it.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.videomanager.AlivcVideoPlayView;

class VideoListItemListener implements AlivcVideoPlayView.VideoPlayListener {

    final VideoListActivity activity;

    VideoListItemListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSelected(VideoBean.VideoInfoBean videoInfoBean) {

    }
}
