/*
 * Loads goods categories for the re-publish screen and builds a chooser dialog from the usable
 * ones. In each of its three outcomes it goes on to loadArticle, so the article still loads when
 * the categories fail.
 */
package com.veldavia.cocok.activity;

import android.text.TextUtils;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.net.callback.NestListCallback;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.widgets.ActionDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

class VideoEditCategoryCallback extends NestListCallback<GoodsCategoryBean>{
    final VideoEditRePublishActivity activity;

    VideoEditCategoryCallback(VideoEditRePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(BaseResponseBean responseBean) {
        super.onRequestError(responseBean);
        activity.loadArticle();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.loadArticle();
    }

    @Override
    public void onListSuccess(List<GoodsCategoryBean> list) {
        // Entries missing a name or id are skipped. If none remain, categoryDialog is not created
        // and keeps whatever value it had before.
        if (!ListUtils.isEmpty(list)) {
            List<GoodsCategoryBean> categoryBeen = new ArrayList<>();
            for (GoodsCategoryBean each : list) {
                if (!TextUtils.isEmpty(each.name) && !TextUtils.isEmpty(each.id)) {
                    categoryBeen.add(each);
                }
            }
            if (!ListUtils.isEmpty(categoryBeen)) {
                activity.categoryDialog = new ActionDialog(activity);
                // Item clicks go to a GoodsCategoryClickListener built around this callback.
                activity.categoryDialog.setItems(categoryBeen, new GoodsCategoryClickListener(this));
            }
        }
        // loadArticle runs after the dialog is prepared, whether or not any category was usable.
        activity.loadArticle();
    }
}
