/*
 * Sorts the server's banners into the two lists kept on the splash activity and passes both lists
 * to onBannersLoaded. An error response instead marks both the ad and the guide as done and calls
 * tryStartMain.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.NestListCallback;

import java.util.List;

class SplashBannerCallback extends NestListCallback<BannerBean> {
    final SplashActivity activity;

    SplashBannerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<BannerBean> list) {
        // bannersRequested is set only for a non-empty list. An empty or null list still clears
        // both lists and still reaches onBannersLoaded.
        if (list != null && list.size() > 0) {
            activity.bannersRequested = true;
        }
        activity.introBanners.clear();
        activity.launchBanners.clear();
        if (list != null) {
            for (BannerBean each : list) {
                // Location "start" goes to introBanners and "guide" goes to launchBanners; any
                // other value is dropped.
                if (each.location.equals("start")) {
                    activity.introBanners.add(each);
                }
                if (each.location.equals("guide")) {
                    activity.launchBanners.add(each);
                }
            }
        }
        activity.onBannersLoaded(activity.introBanners, activity.launchBanners);
    }

    @Override
    public void onRequestError(BaseResponseBean baseResponseBean) {
        super.onRequestError(baseResponseBean);
        activity.adDone = true;
        activity.guideDone = true;
        activity.tryStartMain();
    }
}
