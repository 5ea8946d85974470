/*
 * Opens an article tapped in the nearby list, ignoring taps that ClickUtils treats as too fast.
 * The tapped position is stored on the fragment first, then article_type chooses the screen. Type
 * 1 opens the article details for a result under request code 1001 and logs an "article_click"
 * analytics event. Type 2 opens the video list with the article's video and article ids. Other
 * types store the position and do nothing else.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.activity.VideoListActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.utils.ClickUtils
import java.util.HashMap

class NearbyArticleClickListener internal constructor(private val fragment: NearbyFragment) : OnItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        if (ClickUtils.isNotFastClick()) {
            fragment.itemPosition = position
            // The view's tag must be an ArticleBean; a null view or any other tag makes this cast
            // throw.
            val articleBean = view?.tag as ArticleBean
            when (articleBean.article_type) {
                1 -> {
                    val intent = Intent(fragment.context, ArticleDetailsActivity::class.java)
                    intent.putExtra("article_id", articleBean.article_id)
                    fragment.startActivityForResult(intent, 1001)

                    val param = HashMap<String, String>()
                    param["articleId"] = articleBean.article_id
                    param["title"] = articleBean.title
                    param["author"] = articleBean.name
                    // Counts are converted to text because the event parameters form a
                    // String-to-String map.
                    param["commentCount"] = articleBean.review_count.toString()
                    param["likeCount"] = articleBean.like_count.toString()
                    AnalyticsEvents.trackEvent("article_click", param)
                }
                2 -> {
                    val intent = Intent(fragment.context, VideoListActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("currentVideoId", articleBean.video_id)
                    intent.putExtra("currentArticleId", articleBean.article_id)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
