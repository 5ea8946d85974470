/*
 * On click, clears all cache through CacheUtils and sets the settings screen's tv_cache label to
 * 0KB to match.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.CacheUtils

class ClearCacheClickListener(private val activity: MySettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        CacheUtils.clearAllCache(activity)
        activity.findViewById<TextView>(R.id.tv_cache).text = "0KB"
    }
}
