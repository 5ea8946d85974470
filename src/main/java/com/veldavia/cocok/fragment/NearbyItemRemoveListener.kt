/*
 * Removes a disliked article from the nearby list and asks the fragment to cancel its
 * recommendation.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.adapter.CommunityAdapter

class NearbyItemRemoveListener internal constructor(private val fragment: NearbyFragment) : CommunityAdapter.OnItemDislikeClick {

    override fun onDislikeClick(view: View) {
        // The view's tag holds the item's position in articleBeans.
        val position = view.tag as Int
        // The bean is read before removal so its article_id is still available for the cancel
        // call.
        val articleBean = fragment.articleBeans[position]
        fragment.articleBeans.removeAt(position)
        fragment.communityAdapter.notifyItemRemoved(position)
        // Rebinds the items that moved up: with 10 items and position 3 removed, the 6 items from
        // position 3 onward are refreshed.
        fragment.communityAdapter.notifyItemRangeChanged(position, fragment.articleBeans.size - position)
        fragment.cancelRecommended(articleBean.article_id)
    }
}
