/*
 * Opens the detail screen for a tapped message item, reading the ArticleBean stored in the view's
 * tag and choosing the target by article_type: 1 goes to ArticleDetailsActivity, 2 goes to
 * VideoDetailActivity, and any other value does nothing.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.view.View
import com.veldavia.cocok.bean.ArticleBean

class ItemClickListener(private val activity: OfficialMessageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val bean = view?.tag as ArticleBean
        if (bean.article_type == 1) {
            Intent(activity, ArticleDetailsActivity::class.java).apply {
                putExtra("article_id", bean.article_id)
            }.run { activity.startActivity(this) }
        } else if (bean.article_type == 2) {
            Intent(activity, VideoDetailActivity::class.java)
                .apply {
                    putExtra("articleId", bean.article_id)
                    putExtra("videoId", bean.video_id)
                    putExtra("headUrl", bean.head_pic)
                    putExtra("author", bean.name)
                }.run { activity.startActivity(this) }
        }
    }
}
