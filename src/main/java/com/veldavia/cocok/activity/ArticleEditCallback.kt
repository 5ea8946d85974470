/*
 * Maps a confirm dialog's buttons on ArticleDetailsActivity to article actions: cancel deletes the
 * current article, confirm opens WriteEssayActivity to edit it.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import com.veldavia.cocok.listener.ConfirmDialogListener
import com.veldavia.cocok.utils.UserSessionManager

class ArticleEditCallback(val activity: ArticleDetailsActivity) : ConfirmDialogListener {
    override fun onCancel() {
        activity.delArticle(activity.articleId)
    }

    override fun onConfirm() {
        val intent = Intent(UserSessionManager.context, WriteEssayActivity::class.java)
        intent.putExtra("article_id", activity.articleId)
        intent.putStringArrayListExtra("headUrls", ArrayList<String>())
        // Request code 502 marks the result that comes back from the editor.
        activity.startActivityForResult(intent, 502)
    }
}
