/*
 * Runs a search from et_search's keyboard action. With non-blank text, it stores the query,
 * switches to the result layout for the current tab, loads goods or articles and logs a
 * search_click event. It returns true in every case, so the action counts as handled even when
 * nothing ran.
 */
package com.veldavia.cocok.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.core.AnalyticsEvents
import java.util.HashMap

class SearchEditorActionListener(val activity: SearchDetailActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // An Enter key-down or a search action with a null event searches. Other actions with a
        // null event do nothing but still return true.
        if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Text is trimmed before the emptiness check, so input of only spaces does not search.
            if ((event == null || KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action)
                && activity.findViewById<EditText>(R.id.et_search).text.toString().trim().isNotEmpty()) {
                activity.findViewById<EditText>(R.id.et_search).run {
                    // The query is stored before the tab branch, so the loads below run after the
                    // new text is recorded.
                    SearchDetailActivity.updateSearchTextFromActivity(activity, this.text.toString())
                }
                // Tab 0 maps to layout 2 with goods and tab 1 to layout 3 with articles, as in
                // SearchBackClickListener; any other tab loads nothing but is still logged.
                if (activity.tab == 0) {
                    SearchDetailActivity.changeLayoutFromActivity(activity, 2)
                    SearchDetailActivity.showSearchGoodsDetailFromActivity(activity)
                }
                else if (activity.tab == 1) {
                        SearchDetailActivity.changeLayoutFromActivity(activity, 3)
                    SearchDetailActivity.getAllArticleFromActivity(activity)
                    }
                val map = HashMap<String, String>().apply {
                    // keyWord comes from mGoodListSearchText, not from the edit box.
                    put("keyWord", activity.mGoodListSearchText)
                    put("category", "popularity")
                    put("resouce", "1")
                }
                // Logged on every Enter key-down or search action, whatever the tab.
                AnalyticsEvents.trackEvent("search_click", map)
            }
        }
        return true
    }
}
