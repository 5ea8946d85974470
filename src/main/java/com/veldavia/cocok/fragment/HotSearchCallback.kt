/*
 * Handles the hot-search list response for SearchFragment. On a non-empty list it writes the first
 * keyword into hot_search_fill and appends one styled TextView per keyword to flow_layout. It then
 * gives each of those children a HotKeywordClickListener built on this callback. Errors are left
 * to the base NestListCallback.
 */
package com.veldavia.cocok.fragment

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.HotSearchMatchBean
import com.veldavia.cocok.net.callback.NestListCallback
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.widgets.FlowLayout
import org.jetbrains.anko.textColor

class HotSearchCallback internal constructor(val searchFragment: SearchFragment) : NestListCallback<HotSearchMatchBean>() {
    override fun onListSuccess(list: MutableList<HotSearchMatchBean>?) {
        // A null or empty list leaves the view untouched, so the previous hint and labels remain.
        if (list != null && list.size > 0) {
            searchFragment.requireView().findViewById<TextView>(R.id.hot_search_fill).text = list[0].keyword
            for (index in 0 until list.size) {
                val hotSearchLabel = TextView(searchFragment.context)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER
                hotSearchLabel.text = list[index].keyword
                hotSearchLabel.textColor = Color.parseColor("#414961")
                hotSearchLabel.setBackgroundResource(R.drawable.bg_rect_selector_tv_record)
                hotSearchLabel.layoutParams = layoutParams
                // Padding is 9dp left and right and 4dp top and bottom, each converted to pixels
                // for the fragment's context.
                hotSearchLabel.setPadding(ScreenUtils2.dp2px(searchFragment.context, 9f), ScreenUtils2.dp2px(searchFragment.context, 4f), ScreenUtils2.dp2px(searchFragment.context, 9f), ScreenUtils2.dp2px(searchFragment.context, 4f))
                searchFragment.requireView().findViewById<FlowLayout>(R.id.flow_layout).addView(hotSearchLabel)
            }
            // Listeners are attached in a second pass, by child index from 0 until list.size,
            // after all labels exist.
            for (index in 0 until list.size) {
                searchFragment.requireView().findViewById<FlowLayout>(R.id.flow_layout).getChildAt(index).setOnClickListener(HotKeywordClickListener(this))
            }
        }
    }

    override fun onResponseError(beanError: BaseResponseBean?) {
        super.onResponseError(beanError)
    }
}
