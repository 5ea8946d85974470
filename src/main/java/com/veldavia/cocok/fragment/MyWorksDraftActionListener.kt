/*
 * Forwards a tapped draft row's index to showSimpleDialog; the view is ignored.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.listener.OnItemClickCallback

class MyWorksDraftActionListener(private val fragment: MyWorksDraftFragment) :
    OnItemClickCallback {

    override fun onItemClick(i: Int, view: View?) {
        fragment.showSimpleDialog(i)
    }

}
