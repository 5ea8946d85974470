/*
 * Long-press handler that shows the row's fl_dislike overlay; DislikeHideListener hides it again.
 */
package com.veldavia.cocok.adapter

import android.view.View
import android.widget.FrameLayout
import com.veldavia.cocok.R

class DislikeShowListener(private val holder: CommunityAdapter.Holder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        holder.itemView.findViewById<FrameLayout>(R.id.fl_dislike).visibility = View.VISIBLE
        // Returning true consumes the long press, so no ordinary click fires when the finger
        // lifts.
        return true
    }
}
