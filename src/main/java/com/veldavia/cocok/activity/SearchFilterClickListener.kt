package com.veldavia.cocok.activity

import android.view.View

class SearchFilterClickListener(val activity: SearchDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Layout modes 2 and 3, and tabs 0 and 1, all rerun the match search with the cancel flag
        // set.
        if (activity.getLayoutMode() == 2 || activity.getLayoutMode() == 3) {
            activity.setCancelBtnFlag(true)
            SearchDetailActivity.searchMatchFromActivity(activity)
        } else if (activity.getTab() == 0 || activity.getTab() == 1){
            activity.setCancelBtnFlag(true)
            SearchDetailActivity.searchMatchFromActivity(activity)
        }
    }
}
