/*
 * Removes a disliked item from FindFragment's list. The clicked view's tag holds the position; the
 * bean is read, removed from articleBeans and the adapter is notified. Then cancelRecommended is
 * called with the bean's article id.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.adapter.CommunityAdapter

class FindItemDeleteListener(
    private val fragment: FindFragment
) : CommunityAdapter.OnItemDislikeClick {
    
    override fun onDislikeClick(view: View) {
        val position = view.tag as Int
        val articleBean = fragment.articleBeans[position]
        fragment.articleBeans.removeAt(position)
        fragment.communityAdapter.notifyItemRemoved(position)
        // Later rows are rebound as well as the removed row. For example, removing index 2 from 10
        // items leaves size 9 and rebinds 9 - 2 = 7 rows.
        fragment.communityAdapter.notifyItemRangeChanged(position, fragment.articleBeans.size - position)
        fragment.cancelRecommended(articleBean.article_id)
    }
}
