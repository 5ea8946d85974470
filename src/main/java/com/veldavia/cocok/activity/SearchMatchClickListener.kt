/*
 * Turns a suggestion tap into a search. The chosen word is written into the search box first, so
 * the search that follows reads it. Then the result layout for the current tab is shown and
 * filled.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.adapter.SearchMatchAdapter

/**
 * A tapped keyword suggestion becomes the search: goods results on the product tab (0), posts on
 * the community tab (1), as the Enter key does.
 */
class SearchMatchClickListener(private val activity: SearchDetailActivity) : SearchMatchAdapter.OnItemClickCallback {

    override fun onItemClick(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= activity.mMatchList.size) {
            return
        }
        SearchDetailActivity.updateSearchTextFromActivity(activity, activity.mMatchList[position])
        // Any other tab value only updates the search text.
        if (activity.tab == 0) {
            SearchDetailActivity.changeLayoutFromActivity(activity, 2)
            SearchDetailActivity.showSearchGoodsDetailFromActivity(activity)
        } else if (activity.tab == 1) {
            SearchDetailActivity.changeLayoutFromActivity(activity, 3)
            SearchDetailActivity.getAllArticleFromActivity(activity)
        }
    }
}
