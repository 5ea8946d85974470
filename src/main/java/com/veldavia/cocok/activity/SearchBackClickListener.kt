/*
 * Handles the back button on the search screen. Once a search has set cancelBtnFlag, it goes back
 * to the results for the current tab: tab 0 shows goods in layout 2, and tab 1 shows articles in
 * layout 3. Otherwise it finishes the activity.
 */
package com.veldavia.cocok.activity

import android.view.View

class SearchBackClickListener(val activity: SearchDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.cancelBtnFlag) {
            if(activity.tab == 0){
                SearchDetailActivity.changeLayoutFromActivity(activity, 2)
                SearchDetailActivity.showSearchGoodsDetailFromActivity(activity)
            }
            else if(activity.tab == 1) {
                SearchDetailActivity.changeLayoutFromActivity(activity, 3)
                SearchDetailActivity.getAllArticleFromActivity(activity)
            }
        } else {
            activity.finish()
        }
    }
}
