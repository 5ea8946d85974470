/*
 * Loads an existing article into the republish screen: dismisses the progress dialog on response
 * or failure and, when the article arrives, copies each non-empty field into the activity and its
 * views.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.bean.ArticleDetailBean;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

class VideoEditRePublishCallback extends JsonCallback2<ArticleDetailBean> {
    final VideoEditRePublishActivity activity;

    VideoEditRePublishCallback(VideoEditRePublishActivity videoEditRePublishActivity) {
        super();
        this.activity = videoEditRePublishActivity;
    }

    @Override
    public void onResponse(BaseResponseBean baseResponseBean) {
        super.onResponse(baseResponseBean);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull ArticleDetailBean articleDetailBean) {
        // Each field below is applied only if non-empty, so a missing value keeps whatever the
        // screen already shows.
        activity.dismissMyProgressDialog();
        activity.article = articleDetailBean;
        if (!TextUtils.isEmpty(activity.article.category_id)) {
            activity.categoryId = activity.article.category_id;
            // The category dialog may not exist yet; when it does, it is told the new category id
            // so both stay in sync.
            if (activity.categoryDialog != null) {
                activity.categoryDialog.setCategoryId(activity.categoryId);
            }
        }
        if (!TextUtils.isEmpty(activity.article.category_name)) {
            activity.statusText = activity.article.category_name;
            activity.categoryView.setText(activity.statusText);
        }
        if (!TextUtils.isEmpty(activity.article.head_pic)) {
            GlideHelper.with(activity).load(activity.article.head_pic).a(activity.videoImage);
        }
        if (!TextUtils.isEmpty(activity.article.title)) {
            activity.titleEdit.setText(activity.article.title);
            // Placing the selection at the text length puts the cursor at the end of the restored
            // title, and likewise for the content below.
            activity.titleEdit.setSelection(activity.article.title.length());
        }
        if (!TextUtils.isEmpty(activity.article.content)) {
            activity.contentEdit.setText(activity.article.content);
            activity.contentEdit.setSelection(activity.article.content.length());
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        super.onFailure(call, iOException);
        activity.dismissMyProgressDialog();
    }
}
