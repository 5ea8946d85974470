/*
 * Takes a parsed article detail response and applies it to ArticleDetailsActivity: status fields
 * are copied onto the activity, then its views are updated from them. On a first load it also
 * fills the banner, rich content, title, author and date, and reports an analytics event. The
 * comment count and comment preview change only when the response has review_info. Success, error
 * and network failure each close the activity's progress dialog.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.bean.ArticleDetailBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.net.callback.JsonCallback2
import com.veldavia.cocok.utils.DateUtil
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.widgets.richeditview.RichTextView
import java.io.IOException
import okhttp3.Call

/**
 * When isRefresh is true, the images, content, title, author, publish time and article_view
 * event are skipped. Only the status flags, avatar, comments and icons are refreshed.
 */
internal class ArticleDetailCallback3(
    val activity: ArticleDetailsActivity,//需要传一个指定activity
    val isRefresh: Boolean
) : JsonCallback2<ArticleDetailBean>() {
    override fun handleData(entity: ArticleDetailBean) {
        activity.dismissMyProgressDialog()
        // Activity fields are written before any view work, so the like and collect icons at the
        // end use this response's values rather than older ones.
        activity.articleDetailBean = entity
        activity.isSelf = entity.isSelf
        activity.isLike = entity.is_like
        activity.author = entity.name
        activity.isOfficial = entity.is_official
        activity.isStore = entity.is_store
        // Runs on refreshes as well; a null or empty avatar_url leaves the current avatar image as
        // it is.
        if (!TextUtils.isEmpty(entity.avatar_url)) {
            GlideHelper.with(activity).load(entity.avatar_url)
                .a(
                    com.bumptech.glide.f.g_2.a(com.bumptech.glide.load.d.a.l_2())
                )
                .into(activity.findViewById<AppCompatImageView>(R.id.aiv_avatar))
        }
        if (!isRefresh) {
            if (!TextUtils.isEmpty(entity.head_pic)) {
                // head_pic is a comma-separated list, so "a.jpg,b.jpg" appends two URLs to
                // headUrls before initTopBanner is called; existing entries are not cleared.
                entity.head_pic.split(",").let {
                    activity.headUrls.addAll(it)
                }
                activity.initTopBanner()
            }
            if (!TextUtils.isEmpty(entity.content)) {
                // Content goes through a Runnable posted to the RichTextView, so showRichContent
                // runs later on the view's message queue, not inside this callback.
                activity.findViewById<RichTextView>(R.id.richTextView)
                    .post(ArticleContentRunnable(this, entity))
            }
            if (!TextUtils.isEmpty(entity.title)) {
                activity.findViewById<TextView>(R.id.tv_detail_title).text = entity.title
            }
            if (!TextUtils.isEmpty(entity.name)) {
                activity.findViewById<TextView>(R.id.tv_title).text = entity.name
            }
            // A publish_time of zero or less leaves the date text as it was.
            if (entity.publish_time > 0) {
                activity.findViewById<TextView>(R.id.tv_detail_id).text =
                    DateUtil.formatMillis(entity.publish_time, "yyyy-MM-dd HH:mm")
            }

            // Sent only on a first load, so a refresh does not log another view; category is left
            // out when empty, but publishTime is formatted even when publish_time is 0.
            AnalyticsEvents.trackEvent(
                "article_view",
                HashMap<String, String>().apply {
                    put("articleId", entity.article_id)
                    put("title", entity.title)
                    put("author", entity.name)
                    if (!TextUtils.isEmpty(entity.category_name)) {
                        put("category", entity.category_name)
                    }
                    put(
                        "publishTime",
                        DateUtil.formatMillis(entity.publish_time, "yyyy-MM-dd HH:mm")
                    )
                })


        }

        // With no review_info, the count badges, preview and "more" link keep whatever they showed
        // before.
        val reviewInfoBean = entity.review_info
        if (reviewInfoBean != null) {
            activity.reviewCount = reviewInfoBean.review_count.toInt()
            // A count of 5 shows "5" on the action badge and "[5]" beside the heading; zero or
            // less hides all three views.
            if (reviewInfoBean.review_count > 0) {
                activity.findViewById<TextView>(R.id.tv_action_comment_num).text =
                    reviewInfoBean.review_count.toString()
                activity.findViewById<TextView>(R.id.tv_comment_count).text =
                    "[${reviewInfoBean.review_count}]"
                activity.findViewById<TextView>(R.id.tv_action_comment_num).visibility = View.VISIBLE
                activity.findViewById<FrameLayout>(R.id.fl_comment_num).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_comment_count).visibility = View.VISIBLE
            } else {
                activity.findViewById<FrameLayout>(R.id.fl_comment_num).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_action_comment_num).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_comment_count).visibility = View.GONE

            }

            val commentList = reviewInfoBean.detail
            // The preview appears only for a non-empty list while activity.visibility equals 1,
            // and shows at most three comments: seven comments become subList(0, 3).
            if (!ListUtils.isEmpty(commentList) && activity.visibility == 1) {
                activity.findViewById<LinearLayout>(R.id.ll_comment).visibility = View.VISIBLE
                if (commentList.size > 3) {
                    activity.showCommentContent(commentList.subList(0, 3))
                } else {
                    activity.showCommentContent(commentList)
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
            }
            // Uses review_count, not the list size, so the link shows for a count of 4 even if
            // detail holds fewer items.
            if (reviewInfoBean.review_count > 3) {
                activity.findViewById<TextView>(R.id.tv_more_comment).visibility = View.VISIBLE
            } else {
                activity.findViewById<TextView>(R.id.tv_more_comment).visibility = View.GONE
            }

        }

        // Any isLike value other than 1 selects the normal drawable; isStore below follows the
        // same rule.
        if (activity.isLike == 1) {
            org.jetbrains.anko.bc.b(
                activity.findViewById<AppCompatImageView>(R.id.aiv_like),
                R.drawable.ic_like_b_check
            )
        } else {
            org.jetbrains.anko.bc.b(
                activity.findViewById<AppCompatImageView>(R.id.aiv_like),
                R.drawable.ic_like_b_normal
            )
        }

        if(activity.isStore == 1){
            org.jetbrains.anko.bc.b(
                activity.findViewById<AppCompatImageView>(R.id.ic_action_collect),
                R.drawable.ic_collect_check
            )
        }else{
            org.jetbrains.anko.bc.b(
                activity.findViewById<AppCompatImageView>(R.id.ic_action_collect),
                R.drawable.ic_collect_normal
            )
        }

    }

    /**
     * The activity's fields keep their previous values here; only the dialog is closed, after the
     * base handling.
     */
    override fun onError(bean: BaseResponseBean?) {
        super.onError(bean)
        activity.dismissMyProgressDialog()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        activity.dismissMyProgressDialog()
    }

}
