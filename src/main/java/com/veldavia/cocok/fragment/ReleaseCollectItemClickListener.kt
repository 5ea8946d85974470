/*
 * Opens the detail screen for a tapped item of MyReleaseCollectFragment. The clicked view's tag
 * must hold the item's Int index into the adapter's articleBeans, and that index is stored in
 * fragment.position. article_type 1 opens ArticleDetailsActivity and article_type 2 opens
 * VideoDetailActivity, both for result with request code 506; any other type does nothing.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.activity.VideoDetailActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnViewClickListener

class ReleaseCollectItemClickListener(private val fragment: MyReleaseCollectFragment) : OnViewClickListener {
    override fun onViewClick(v: View?) {
        //以下是跳转功能-传递参数
        fragment.position = v!!.tag as Int
        val articleBean = fragment.myReleaseAdapter.articleBeans[fragment.position] as ArticleBean
        val article_type = articleBean.article_type
        if (article_type == 1) {//文章详情
            val intent = Intent(fragment.context, ArticleDetailsActivity::class.java)
            intent.putExtra("article_id", articleBean.article_id)
            fragment.startActivityForResult(intent, 506)
            return
        } else if (article_type == 2) {//视频详情
            // The video screen receives the article id under the key articleId, unlike the
            // article_id key used above.
            val intent = Intent(fragment.context, VideoDetailActivity::class.java)
            intent.putExtra("articleId", articleBean.article_id)
            intent.putExtra("videoId", articleBean.video_id)
            intent.putExtra("headUrl", articleBean.head_pic)
            intent.putExtra("author", articleBean.name)
            fragment.startActivityForResult(intent, 506)
            return
        }
    }


}
