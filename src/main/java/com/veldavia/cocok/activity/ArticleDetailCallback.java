/*
 * Handles the article-detail reply for VideoDetailActivity. handleData copies the bean's flags,
 * author name and review count into the activity's fields, then uses those fields to fill the
 * avatar images, name labels, title text, comment count and the two toggle icons. After the views
 * are filled it asks for comments when the count is positive, registers a layout listener on
 * titleText, and passes video_href to playUrl. onResponse and onFailure only defer to
 * JsonCallback2, so all view work happens in handleData, which receives a bean marked non-null.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.bean.ArticleDetailBean;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.ReviewInfoBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

class ArticleDetailCallback extends JsonCallback2<ArticleDetailBean> {
    final VideoDetailActivity activity;

    ArticleDetailCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(BaseResponseBean responseBean) {
        super.onResponse(responseBean);

    }

    @Override
    public void handleData(@NonNull ArticleDetailBean articleDetailBean) {

        activity.pendingFlag = true;

        activity.articleDetail = articleDetailBean;
        // fullscreenMode takes the bean's is_like value, and collectState takes is_store. Further
        // down, a value of 1 in each selects the checked drawable, so these fields must be set
        // before the icon steps.
        activity.fullscreenMode = activity.articleDetail.is_like;

        activity.statusCode = activity.articleDetail.is_official;

        activity.authorName = activity.articleDetail.name;

        activity.collectState = activity.articleDetail.is_store;

        activity.ownerMode = activity.articleDetail.isSelf;

        final String iconUrl = activity.articleDetail.avatar_url;
        // With a non-empty avatar_url, moreIcon and avatarView load the same URL with the same
        // request options. Otherwise both get the local ic_edit_info_avatar drawable, so the two
        // views always show the same image.
        if (!TextUtils.isEmpty(iconUrl)) {
            GlideHelper.with(activity)
                    .load(iconUrl)
                    .a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2()))
                    .a(activity.moreIcon);

            GlideHelper.with(activity)
                    .load(iconUrl)
                    .a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2()))
                    .a(activity.avatarView);
        } else {
            GlideHelper.with(activity).a(R.drawable.ic_edit_info_avatar)
                    .a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2()))
                    .a(activity.moreIcon);
            GlideHelper.with(activity).a(R.drawable.ic_edit_info_avatar)
                    .a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2()))
                    .a(activity.avatarView);
        }

        activity.nameText.setText(activity.authorName);
        activity.nameZkText.setText(activity.authorName);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString title = new SpannableString(articleDetailBean.title);
        // The title has no empty check, so it must be non-null here. It is sized 15 dip and
        // content 13 dip, with the true flag meaning dip units. EXCLUSIVE_EXCLUSIVE keeps the
        // appended newline and content from taking the title size. For example, title "Hi" and
        // content "Body" give "Hi\nBody", with 15 dip on the first two characters and 13 dip on
        // the last four.
        title.setSpan(new AbsoluteSizeSpan(15,true), 0, articleDetailBean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(title);

        if(!TextUtils.isEmpty(articleDetailBean.content)) {
            SpannableString content = new SpannableString(articleDetailBean.content);
            content.setSpan(new AbsoluteSizeSpan(13,true), 0, articleDetailBean.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("\n").append(content);
        }

        // The same builder, title plus optional content, is shown in both titleText and
        // contentText.
        activity.titleText.setText(sb);

        activity.contentText.setText(sb);

        ReviewInfoBean reviewInfoBean = activity.articleDetail.review_info;
        // Without review_info, totalCount keeps whatever value the activity already held.
        // Otherwise review_count is cast to int.
        if(reviewInfoBean != null) {
            activity.totalCount = (int) reviewInfoBean.review_count;
        }

        // A positive count is shown as plain text, so 12 becomes "12". Zero or below hides
        // countText with GONE, so it takes no layout space.
        if(activity.totalCount > 0) {
            activity.countText.setText(""+activity.totalCount);
            activity.countText.setVisibility(View.VISIBLE);
        } else {
            activity.countText.setVisibility(View.GONE);
        }

        if(activity.fullscreenMode == 1) {
            activity.actionIcon.setBackgroundResource(R.drawable.ic_like_b_check);
        } else {
            activity.actionIcon.setBackgroundResource(R.drawable.ic_video_like_b_normal);
        }

        if(activity.collectState == 1) {
            activity.likeIcon.setBackgroundResource(R.drawable.ic_collect_check);
        } else {
            activity.likeIcon.setBackgroundResource(R.drawable.ic_video_collect_normal);
        }

        // Comments are requested only when the count set above shows there is at least one.
        if (activity.totalCount > 0) {
            activity.loadComments();
        }

        // The listener is given this callback rather than the activity, and reaches the activity
        // through the activity field.
        activity.titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));

        // Playback starts last, after every header view has been filled.
        activity.playUrl(activity.articleDetail.video_href);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
    }
}
