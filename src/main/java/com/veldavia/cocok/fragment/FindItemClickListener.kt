/*
 * Handles taps on FindFragment list items. After a fast-click guard, it stores the tapped position
 * on the fragment, reads the ArticleBean kept in the clicked view's tag and opens a screen chosen
 * by article_type. Type 1 opens article details and sends an "article_click" analytics event; type
 * 2 opens the video list; any other type opens nothing. Both launches use request code 1001.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.activity.VideoListActivity
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.utils.ClickUtils
import java.util.HashMap

class FindItemClickListener(
    private val fragment: FindFragment
) : OnItemClickCallback {
    
    override fun onItemClick(position: Int, type: View?) {
        if (ClickUtils.isNotFastClick()) {
            // itemPosition is set before the type check, so it changes even when the article type
            // matches neither branch.
            fragment.itemPosition = position
            // This cast is not null-safe: a null view, or a tag that is not an ArticleBean, throws
            // here. The adapter must therefore put the bean on the view's tag.
            val articleBean = type?.tag as ArticleBean
            when (articleBean.article_type) {
                1 -> {
                    val intent = Intent(fragment.context, ArticleDetailsActivity::class.java)
                    intent.putExtra("article_id", articleBean.article_id)
                    fragment.startActivityForResult(intent, 1001)
                    // The analytics map holds only strings, so the numeric comment and like counts
                    // are converted with toString. The event is sent after the activity launch has
                    // been requested.
                    val params = HashMap<String, String>()
                    params["articleId"] = articleBean.article_id
                    params["title"] = articleBean.title
                    params["author"] = articleBean.name
                    params["commentCount"] = articleBean.review_count.toString()
                    params["likeCount"] = articleBean.like_count.toString()
                    AnalyticsEvents.trackEvent("article_click", params)
                }
                2 -> {
                    val intent = Intent(fragment.context, VideoListActivity::class.java)
                    intent.putExtra("type", 1)
                    // The video screen gets both the video id and the owning article id. The extra
                    // "type" is fixed at 1 for launches from this list.
                    intent.putExtra("currentVideoId", articleBean.video_id)
                    intent.putExtra("currentArticleId", articleBean.article_id)
                    fragment.startActivityForResult(intent, 1001)
                }
            }
        }
    }
}
