/*
 * Opens a tapped draft from MyWorksDraftFragment in an editor chosen by article_type. Type 1 opens
 * WriteEssayActivity and type 2 opens VideoPublishActivity, both with request code 502; other
 * types do nothing.
 */
package com.veldavia.cocok.fragment

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.VideoPublishActivity
import com.veldavia.cocok.activity.WriteEssayActivity
import com.veldavia.cocok.listener.OnViewClickListener

class MyWorksDraftItemClickListener(private val fragment: MyWorksDraftFragment) : OnViewClickListener {

    override fun onViewClick(v: View?) {
        // The view tag must be the row's Int index; it is stored on the fragment before the draft
        // is read from the adapter.
        fragment.position = v!!.tag as Int
        val draftsBoxBean = fragment.myDraftsAdapter.draftsBoxBeans[fragment.position]
        if (draftsBoxBean.article_type == 1) {
            val intent = Intent(fragment.activity, WriteEssayActivity::class.java)
            // The essay editor gets an empty article_id and an empty headUrls list along with the
            // draft; the video editor marks drafts with isDraft instead of draft.
            intent.putExtra("article_id", "")
            intent.putStringArrayListExtra("headUrls", ArrayList())
            intent.putExtra("draftBean", draftsBoxBean)
            intent.putExtra("draft", true)
            fragment.startActivityForResult(intent, 502)
        } else if (draftsBoxBean.article_type == 2) {
            val intent = Intent(fragment.activity, VideoPublishActivity::class.java)
            intent.putExtra("draftBean", draftsBoxBean)
            intent.putExtra("isDraft", true)
            fragment.startActivityForResult(intent, 502)
        }
    }
}
