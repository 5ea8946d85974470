/*
 * Item callback for MyReleaseLikeFragment that ignores position and view and acts only once the
 * adapter holds no items. It then hides the list and tv_nomore and shows no_data. While any item
 * remains, a call changes nothing.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.listener.OnItemClickCallback

class ReleaseLikeEmptyListener(private val fragment: MyReleaseLikeFragment) : OnItemClickCallback {

    override fun onItemClick(position: Int, view: View?) {
        if (fragment.myReleaseAdapter.itemCount == 0) {
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
            fragment.requireView().findViewById<FrameLayout>(R.id.no_data).visibility = View.VISIBLE
        }
    }
}
