/*
 * Opens AllCommentActivity for the current article, passing article_id, author and is_like from
 * ArticleDetailsActivity. Request code 105 lets the activity recognise the result.
 * ViewAllCommentsClickListener does the same.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.view.View

class ViewAllCommentsButtonListener(private val activity: ArticleDetailsActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val i=Intent(activity, AllCommentActivity::class.java)

    i.putExtra("article_id",activity.articleId)
    i.putExtra("author",activity.author)
    i.putExtra("is_like",activity.isLike)

    activity.startActivityForResult(i, 105)
    }
}
