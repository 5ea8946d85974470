/*
 * Empties the search history list, then has SearchDetailActivity refresh its history from the
 * emptied list.
 */
package com.veldavia.cocok.activity

import android.view.View

class ClearListClickListener(val activity: SearchDetailActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.mSearchHistoryList.clear()
        SearchDetailActivity.updateHistoryListFromActivity(activity)
    }
}
