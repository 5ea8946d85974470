/*
 * Applies a tapped category to the owner's activity, showing its name in tv_category and storing
 * its id as text.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.GoodsCategoryBean
import com.veldavia.cocok.listener.OnViewClickListener

class CategoryClickListener(val owner: EssayCategoryCallback) : OnViewClickListener{
    override fun onViewClick(v: View?) {
        val categoryItem = v!!.tag as? GoodsCategoryBean
        owner.activity.findViewById<TextView>(R.id.tv_category).run {
            this.text = categoryItem?.name
        }
        // A null or non-GoodsCategoryBean tag clears the label and stores the string "null",
        // because toString on null gives that.
        owner.activity.categoryId = categoryItem?.id.toString()
    }

}
