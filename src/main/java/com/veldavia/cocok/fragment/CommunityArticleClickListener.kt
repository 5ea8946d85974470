/*
 * Handles taps on community article rows. It records the tapped position on CommunityFragment and,
 * unless ClickUtils reports a fast repeat click, opens ArticleDetailsActivity for the row's
 * article and logs an analytics event.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.utils.ClickUtils

class CommunityArticleClickListener(private val fragment: CommunityFragment) : OnItemClickCallback {

    override fun onItemClick(i: Int, view: View?) {
        // The position is stored before the fast-click check, so even a dropped repeat tap updates
        // itemPosition.
        fragment.itemPosition = i
        if (ClickUtils.isNotFastClick()) {
            // The row view must be non-null and must carry its ArticleBean as its tag, or this
            // line throws.
            val articleBean = view!!.tag as ArticleBean
            val intent = Intent(fragment.context, ArticleDetailsActivity::class.java)
            intent.putExtra("article_id", articleBean.article_id)
            // Launched through the fragment, so the result comes back to the fragment's
            // onActivityResult with request code 1001.
            fragment.startActivityForResult(intent, 1001)
            val propertyList = HashMap<String, String>()
            propertyList["articleId"] = articleBean.article_id
            propertyList["title"] = articleBean.title
            propertyList["author"] = articleBean.name
            propertyList["commentCount"] = articleBean.review_count.toString()
            propertyList["likeCount"] = articleBean.like_count.toString()
            AnalyticsEvents.trackEvent("article_click", propertyList)
        }
    }
}
