/*
 * Applies a page of videos to the video list screen. It saves the paging timestamp and offset,
 * replaces or appends videos depending on loadingMore, and may show a one-time guide image. Errors
 * only end the player view's loading state.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.PrefUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class VideoListCallback extends JsonCallback2<VideoBean> {
    final VideoListActivity activity;

    VideoListCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataSuccess(@NonNull VideoBean videoBean) {
        // timestamp and total are stored before the list is checked, so they update even when
        // detail is empty.
        activity.timestamp = videoBean.timestamp;
        activity.pageOffset = videoBean.total;
        List<VideoBean.VideoInfoBean> list = videoBean.detail;
        if (!ListUtils.isEmpty(list)) {
            if (!activity.loadingMore) {
                activity.playView.setVideos(list);
            } else {
                activity.playView.addVideos(list);
            }
        }
        // The guide shows only when useTargetArticle is set and the playVideo preference is still
        // true, which is its default. The preference is then set to false, so the guide shows
        // once.
        boolean showIntroduction = PrefUtils.getBoolean2(null, "playVideo", true);
        if (activity.useTargetArticle && showIntroduction) {
            activity.guideImage.setVisibility(View.VISIBLE);
            PrefUtils.setBoolean(null, "playVideo", false);
        }
        // useTargetArticle is cleared after every successful page, so later pages cannot show the
        // guide unless it is set again.
        activity.useTargetArticle = false;
    }

    @Override
    public void onRequestError(BaseResponseBean baseResponseBean) {
        super.onRequestError(baseResponseBean);
        if (activity.playView != null) {
            activity.playView.finishLoading();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (activity.playView != null) {
            activity.playView.finishLoading();
        }
    }
}
