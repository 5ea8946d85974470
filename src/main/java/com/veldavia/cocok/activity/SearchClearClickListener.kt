/*
 * Empties the search box and puts SearchDetailActivity back in layout mode 0.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.EditText
import com.veldavia.cocok.R

class SearchClearClickListener(val activity: SearchDetailActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.findViewById<EditText>(R.id.et_search).run {
            this.setText("")
        }
        SearchDetailActivity.changeLayoutFromActivity(activity, 0)
    }
}
