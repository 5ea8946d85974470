/*
 * Opens the edit screen for a failed work tapped in MyWorksStatusFailFragment. The view tag holds
 * the position, which is stored on fragment.position; the bean at that position selects the screen
 * by article_type. Type 1 opens WriteEssayActivity and type 2 opens VideoEditRePublishActivity;
 * other types open nothing. Both use request code 502.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.VideoEditRePublishActivity
import com.veldavia.cocok.activity.WriteEssayActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnViewClickListener
import java.util.ArrayList

class MyWorksStatusFailItemClickListener(
    private val fragment: MyWorksStatusFailFragment
) : OnViewClickListener {
    
    override fun onViewClick(view: View?) {
        // view!! and the Int cast throw if the view is null or its tag is not an Int.
        fragment.position = view!!.tag as Int
        val articleBean = fragment.myWorksFailAdapter.articleBeans[fragment.position] as ArticleBean
        when (articleBean.article_type) {
            1 -> {
                val intent = Intent(fragment.activity, WriteEssayActivity::class.java)
                // The essay screen takes the id under "article_id", while the video screen below
                // uses "articleId".
                intent.putExtra("article_id", articleBean.article_id)
                intent.putExtra("isFail", true)
                // headUrls is always sent as an empty list from here.
                val stringArrayList = ArrayList<String>()
                intent.putStringArrayListExtra("headUrls", stringArrayList)
                fragment.startActivityForResult(intent, 502)
            }
            2 -> {
                val intent2 = Intent(fragment.activity, VideoEditRePublishActivity::class.java)
                intent2.putExtra("isFail", true)
                intent2.putExtra("articleId", articleBean.article_id)
                fragment.startActivityForResult(intent2, 502)
            }
        }
    }
}
