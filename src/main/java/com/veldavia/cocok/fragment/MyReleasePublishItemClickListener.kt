/*
 * Opens the detail screen for a tapped row of MyReleasePublishFragment. Article type 1 goes to
 * ArticleDetailsActivity and type 2 goes to VideoDetailActivity, both with request code 507; any
 * other type does nothing.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.activity.VideoDetailActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnViewClickListener

class MyReleasePublishItemClickListener(private val fragment: MyReleasePublishFragment) :
    OnViewClickListener {

    override fun onViewClick(v: View?) {
        // The clicked view's tag must be the row index as an Int; it is stored on the fragment and
        // used to index the adapter's articleBeans.
        fragment.position = v!!.tag as Int
        val article = fragment.myReleaseAdapter.articleBeans[fragment.position] as ArticleBean
        // Statuses 1, 2 and 3 set visibility to 0 and add a false sharing flag; any other status
        // sends visibility 1 and no sharing flag.
        val isEdit =
            article.article_status == 1 || article.article_status == 2 || article.article_status == 3
        if (article.article_type == 1) {
            val intent = Intent(fragment.context, ArticleDetailsActivity::class.java)
            intent.putExtra("visibility", if (isEdit) 0 else 1)
            if (article.article_status == 1 || article.article_status == 2 || article.article_status == 3) {
                intent.putExtra("share", false)
            }
            intent.putExtra("article_id", article.article_id)
            fragment.startActivityForResult(intent, 507)
        } else if (article.article_type == 2) {
            val intent = Intent(fragment.context, VideoDetailActivity::class.java)
            // The video screen uses different extra keys from the article screen: articleId and
            // canShare instead of article_id and share.
            intent.putExtra("articleId", article.article_id)
            intent.putExtra("videoId", article.video_id)
            intent.putExtra("headUrl", article.head_pic)
            intent.putExtra("author", article.name)
            intent.putExtra("visibility", if (isEdit) 0 else 1)
            if (article.article_status == 1 || article.article_status == 2 || article.article_status == 3) {
                intent.putExtra("canShare", false)
            }
            fragment.startActivityForResult(intent, 507)
        }

    }
}
