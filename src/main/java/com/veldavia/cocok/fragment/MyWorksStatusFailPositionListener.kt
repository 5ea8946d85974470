/*
 * Forwards an item click to fragment.showSimpleDialog with the clicked position and ignores the
 * view argument.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.listener.OnItemClickCallback

class MyWorksStatusFailPositionListener(
    private val fragment: MyWorksStatusFailFragment
) : OnItemClickCallback {
    
    override fun onItemClick(position: Int, type: View?) {
        fragment.showSimpleDialog(position)
    }
}
