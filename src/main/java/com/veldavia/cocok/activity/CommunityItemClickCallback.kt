/*
 * Routes a tap on a search result row to the screen that fits the post's article_type, after
 * dropping taps that ClickUtils rejects. An article tap also reports an article-click event with
 * the post's id, title, author, comment and like counts, and the search page as origin. A video
 * tap passes the ids, cover and author to the video screen and reports nothing. Any other
 * article_type does nothing.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.view.View
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.utils.ClickUtils

/**
 * Opens a post found by the search: article_type 1 opens the article, 2 the video. The row view
 * carries its ArticleBean as the tag (CommunityAdapter sets it); other tags are ignored.
 */
class CommunityItemClickCallback(private val activity: SearchDetailActivity) : OnItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        // A tap that ClickUtils does not let through opens nothing and tracks nothing, so a quick
        // double tap can't start two screens.
        if (!ClickUtils.isNotFastClick()) {
            return
        }
        // as? gives null for a null view or for a tag of another type, and the elvis operator then
        // returns without doing anything.
        val articleBean = view?.tag as? ArticleBean ?: return
        when (articleBean.article_type) {
            1 -> {
                val intent = Intent(activity, ArticleDetailsActivity::class.java)
                intent.putExtra("article_id", articleBean.article_id)
                activity.startActivity(intent)
                val params = HashMap<String, String>()
                // Missing strings are sent as empty values, so every key is present in the event;
                // the two counts are sent as their decimal text.
                params[AnalyticsEvents.ARTICLE_ID] = articleBean.article_id ?: ""
                params[AnalyticsEvents.TITLE] = articleBean.title ?: ""
                params[AnalyticsEvents.AUTHOR] = articleBean.name ?: ""
                params[AnalyticsEvents.COMMENT_COUNT] = articleBean.review_count.toString()
                params[AnalyticsEvents.LIKE_COUNT] = articleBean.like_count.toString()
                params[AnalyticsEvents.ORIGIN] = AnalyticsEvents.SEARCH_PAGE
                AnalyticsEvents.trackEvent(AnalyticsEvents.EVENT_ARTICLE_CLICK, params)
            }
            2 -> {
                // The keys VideoDetailActivity reads (articleId, not article_id).
                val intent = Intent(activity, VideoDetailActivity::class.java)
                intent.putExtra(VideoDetailActivity.ARTICLE_ID_KEY, articleBean.article_id)
                intent.putExtra(VideoDetailActivity.VIDEO_ID_KEY, articleBean.video_id)
                intent.putExtra(VideoDetailActivity.HEAD_URL_KEY, articleBean.head_pic)
                intent.putExtra(VideoDetailActivity.AUTHOR_KEY, articleBean.name)
                activity.startActivity(intent)
            }
        }
    }
}
