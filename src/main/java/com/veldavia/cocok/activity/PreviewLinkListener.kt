/*
 * When an image in the article's RichTextView is tapped, opens PreviewActivity and passes the
 * tapped image's url as the url extra.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import android.view.View
import com.veldavia.cocok.widgets.richeditview.RichTextView

class PreviewLinkListener(private val activity: ArticleDetailsActivity) : RichTextView.OnImageClickListener {
    override fun onImageClick(view: View, url: String) {
        val intent = Intent(activity, PreviewActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

}
