/*
 * Reads only the first entry of the hot-keyword answer and shows its keyword as the search box
 * hint. The rest of the list is ignored, and an empty first keyword leaves the hint as it was.
 */
package com.veldavia.cocok.activity

import android.widget.EditText
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.HotSearchMatchBean
import com.veldavia.cocok.net.callback.NestListCallback

/**
 * The hot keywords for the search page (TOP_KEYWORDS_URL with no keyword): the top one becomes
 * the hint of the search box. An empty list, or an answer after the screen has closed, changes
 * nothing.
 */
class HotRecordCallback(private val searchActivity: SearchDetailActivity) : NestListCallback<HotSearchMatchBean>() {

    override fun onListSuccess(list: List<HotSearchMatchBean>?) {
        if (searchActivity.isFinishing || list == null || list.isEmpty()) {
            return
        }
        val keyword = list[0].keyword
        if (!keyword.isNullOrEmpty()) {
            // The ?. call skips setting the hint when the layout has no et_search view.
            searchActivity.findViewById<EditText>(R.id.et_search)?.hint = keyword
        }
    }
}
