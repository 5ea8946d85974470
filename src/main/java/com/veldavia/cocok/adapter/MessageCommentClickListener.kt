/*
 * Opens the article or video behind a message-comment row. The clicked view's tag must hold a
 * MessageReviewInfos. An article_type of 1 starts ArticleDetailsActivity, 2 starts
 * VideoDetailActivity with video and author details, and any other type opens nothing.
 */
package com.veldavia.cocok.adapter

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.ArticleDetailsActivity
import com.veldavia.cocok.activity.VideoDetailActivity
import com.veldavia.cocok.bean.MessageReviewInfos
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class MessageCommentClickListener(private val adapter: MessageCommentAdaprer) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // A missing tag or a tag of another type makes this cast throw, so the adapter must set
        // the tag when it binds the row.
        val infos = view.tag as MessageReviewInfos
        when (infos.article_type) {
            1 -> {
                val intent = Intent(adapter.context, ArticleDetailsActivity::class.java).apply {
                    putExtra("article_id", infos.article_id)
                }
                adapter.context.startActivity(intent)
            }

            2 -> {
                // The video screen takes the id under the key articleId, not article_id as the
                // article screen does.
                val intent = Intent(adapter.context, VideoDetailActivity::class.java).apply {
                    putExtra("articleId", infos.article_id)
                    putExtra("videoId", infos.video_id)
                    putExtra("headUrl", infos.head_pic)
                    putExtra("author", infos.name)
                }
                adapter.context.startActivity(intent)
            }

            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
