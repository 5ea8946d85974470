/*
 * Sets cancelBtnFlag and runs searchMatchFromActivity when the screen shows results (layout 2 or
 * 3) or the tab is 0 or 1. In any other state, the click does nothing.
 */
package com.veldavia.cocok.activity

import android.view.View

class SearchFilterClickListener(val activity: SearchDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.layoutMode == 2 || activity.layoutMode == 3) {
            activity.cancelBtnFlag = true
            SearchDetailActivity.searchMatchFromActivity(activity)
        } else if (activity.tab == 0 || activity.tab == 1){
            activity.cancelBtnFlag = true
            SearchDetailActivity.searchMatchFromActivity(activity)
        }
    }
}
