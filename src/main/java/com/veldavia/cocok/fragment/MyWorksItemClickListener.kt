/*
 * Opens the detail screen for a tapped item in the works list. It reads the item position from the
 * view's tag, stores it on the fragment and looks up the ArticleBean in the adapter. It then
 * starts ArticleDetailsActivity for article_type 1 or VideoDetailActivity for type 2, both with
 * request code 507.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.activity.VideoDetailActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnViewClickListener

class MyWorksItemClickListener(val fragment: MyWorksStatusFragment) : OnViewClickListener{

    override fun onViewClick(v: View?) {
        // The clicked view must carry its Int position as its tag; a null view or a tag of another
        // type throws here.
        fragment.position = v!!.tag as Int
        var articleBean: ArticleBean = fragment.myReleaseAdapter.articleBeans.get(fragment.position) as ArticleBean
        // visibility is 0 for article_status 1, 2 or 3 and 1 for any other status; for example,
        // status 4 gives 1.
        val visibility: Int =
            if (articleBean.article_status == 1 || articleBean.article_status == 2 || articleBean.article_status == 3) {
                0
            } else {
                1
            }
        val article_type: Int = articleBean.article_type
        // An article_type other than 1 or 2 opens nothing.
        when (article_type) {
            1 -> {
                val intent = Intent(fragment.getContext(), ArticleDetailsActivity::class.java!!)
                intent.putExtra("visibility", visibility)
                // For status 1 to 3 the share extra is set to false; for any other status it is
                // left out.
                if (articleBean.article_status == 1 || articleBean.article_status == 2 || articleBean.article_status == 3) {
                    intent.putExtra("share", false)
                }
                intent.putExtra("article_id", articleBean.article_id)
                // The isunder extra is set to false only when the fragment shows status 3.
                if (fragment.status == 3) {
                    intent.putExtra("isunder", false)
                }
                fragment.startActivityForResult(intent, 507)
            }
            2 -> {
                val intent1 = Intent(fragment.getContext(), VideoDetailActivity::class.java!!)
                // The video screen uses different extra keys from the article screen, such as
                // articleId and canShare.
                intent1.putExtra("articleId", articleBean.article_id)
                intent1.putExtra("videoId", articleBean.video_id)
                intent1.putExtra("headUrl", articleBean.head_pic)
                intent1.putExtra("author", articleBean.name)
                intent1.putExtra("visibility", visibility)
                if (articleBean.article_status == 1 || articleBean.article_status == 2 || articleBean.article_status == 3) {
                    intent1.putExtra("canShare", false)
                }
                if (fragment.status == 3) {
                    intent1.putExtra("isunder", false)
                }
                fragment.startActivityForResult(intent1, 507)
            }
        }

    }
}
