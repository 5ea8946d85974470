/*
 * Handles the article search reply for SearchDetailActivity by hiding the loading view and then
 * either filling the community list or showing a "no works" placeholder. handleData writes into
 * the activity's shared state (oldArtiKeyword, timestamp and articleBeans) and then gives the page
 * to communityAdapter.
 */
package com.veldavia.cocok.activity

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.BaseCommuntiyBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.widgets.ProgressViewLayout
import okhttp3.Call
import java.io.IOException

class SearchDetailCallback(
    val activity: SearchDetailActivity
) : JsonCallback() {

    override fun onSuccess(bean: BaseResponseBean?) {
        super.onSuccess(bean)
        activity.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
    }

    /**
     * A network failure hides the loading view but leaves the list and the placeholder as they
     * were.
     */
    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        activity.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        activity.findViewById<ProgressViewLayout>(R.id.loadingView).hide()
        // The current search text is saved as the article keyword before the body is checked, so
        // even an empty reply updates it.
        activity.oldArtiKeyword = activity.mGoodListSearchText
        val data = baseResponseBean.data
        try {
            // An empty body shows the placeholder and returns before timestamp or articleBeans are
            // changed.
            if (TextUtils.isEmpty(data)) {
                var fl_no_data = activity.findViewById<FrameLayout>(R.id.fl_no_data)
                fl_no_data.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_no_data)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_search_works_none,
                        0,
                        0
                    )
                activity.findViewById<TextView>(R.id.tv_no_data)
                    .setText(R.string.search_works_none)
                return
            }
            val baseCommuntiyBean = JSON.parseObject(data, BaseCommuntiyBean::class.java)
            // The timestamp is stored and articleBeans is cleared before the list is checked, so
            // an empty list still resets both.
            activity.timestamp = baseCommuntiyBean.timestamp
            activity.articleBeans.clear()
            // as? gives null instead of throwing when detail is not an ArrayList.
            val lists = baseCommuntiyBean.detail as? ArrayList<ArticleBean>
            if (ListUtils.isEmpty(lists)) {
                var fl_no_data = activity.findViewById<FrameLayout>(R.id.fl_no_data)
                fl_no_data.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_no_data)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_search_works_none,
                        0,
                        0
                    )
                activity.findViewById<TextView>(R.id.tv_no_data)
                    .setText(R.string.search_works_none)
                activity.findViewById<LinearLayout>(R.id.ll_recyclerView).visibility = View.GONE
                // An empty body and an empty list both end here with the same "no works"
                // placeholder. The list container is hidden here.
                return
            }
            var fl_no_data = activity.findViewById<FrameLayout>(R.id.fl_no_data)
            fl_no_data.visibility = View.GONE
            val articleBeans = activity.articleBeans
            if (lists != null) {
                articleBeans.addAll(lists)
            } else {
                throw NullPointerException()
            }
            // The adapter receives the page list itself, while articleBeans gets the same items
            // through addAll.
            activity.communityAdapter.onRefreshData(lists)
            var ll_recyclerView = activity.findViewById<LinearLayout>(R.id.ll_recyclerView)
            ll_recyclerView.visibility = View.VISIBLE
            // The view scrolls back to the top because the list now holds only this result.
            activity.findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
            // For example, with rows 10, a reply of 7 items shows the no-more footer and a reply
            // of 10 hides it.
            if (lists.size < activity.rows) {
                activity.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
            } else {
                activity.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception from parsing or from updating views ends handling quietly and leaves
            // the views as far as they had got.
            return
        }
    }
}
