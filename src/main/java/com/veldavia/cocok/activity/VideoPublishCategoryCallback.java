/*
 * Turns a category list response into the publish screen's category picker. Every outcome closes
 * the progress dialog. A non-empty list is filtered to entries with both a name and an id, then
 * handed to a new ActionDialog stored in activity.loadingDialog, and each choice is written back
 * through CategorySelectListener. In draft mode with a saved category id, the current categoryId
 * is preselected.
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

/**
 * 视频发布页分类列表数据回调
 */
class VideoPublishCategoryCallback extends NestListCallback<GoodsCategoryBean> {
        final VideoPublishActivity activity;

        VideoPublishCategoryCallback(VideoPublishActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(BaseResponseBean responseBean) {
            super.onSuccess(responseBean);
            activity.dismissMyProgressDialog();  // 关闭
        }

        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
            activity.dismissMyProgressDialog(); // 关闭
        }

        @Override
        public void onListSuccess(List<GoodsCategoryBean> data) {


            activity.dismissMyProgressDialog(); // 这里关闭
            // An empty list returns here, leaving loadingDialog as it was.
            if (ListUtils.isEmpty(data)) {
                return;
            }

            // For example, entries {id "3", name ""} and {id "5", name "Toys"} keep only the
            // second; if no entry survives, no dialog is created.
            List<GoodsCategoryBean> categories = new ArrayList<>();
            for (GoodsCategoryBean bean : data) {
                if (!TextUtils.isEmpty(bean.name) && !TextUtils.isEmpty(bean.id)) {
                    // 只保留名称和id都不为空的分类
                    categories.add(bean);
                }
            }

            if (!ListUtils.isEmpty(categories)) {
                activity.loadingDialog = new ActionDialog(activity);
                activity.loadingDialog.setCategories(categories, new CategorySelectListener(this));
                // 草稿箱模式下，且draftBean的分类id不为空时，回显已选分类
                if (activity.isDraftMode && activity.draftBean != null && !TextUtils.isEmpty(activity.draftBean.category_id)) {
                    // The preselection uses activity.categoryId, while the guard above checks
                    // draftBean.category_id.
                    activity.loadingDialog.selectCategory(activity.categoryId);
                }
            }
        }
    }
