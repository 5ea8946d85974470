/*
 * Runs after the user confirms deleting a draft at a fixed index. It removes the entry from the
 * adapter's draftsBoxBeans, redraws the whole list and deletes the draft from DraftsDb by id. If
 * the list is now empty, it switches the screen to the empty-drafts state. onCancel does nothing.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.db.DraftsDb
import com.veldavia.cocok.listener.ConfirmDialogListener

/**
 * index is captured when the listener is created and must still match the list at confirm time. If
 * items shifted, another draft is removed, or an out-of-range index throws.
 */
class MyWorksDraftDeleteListener(
    private val fragment: MyWorksDraftFragment,
    private val index: Int
) : ConfirmDialogListener {
    
    override fun onConfirm() {
        // The bean is read before removeAt so that its id is still available for the database
        // delete.
        val draftsBoxBean = fragment.myDraftsAdapter.draftsBoxBeans[index]
        fragment.myDraftsAdapter.draftsBoxBeans.removeAt(index)
        fragment.myDraftsAdapter.notifyDataSetChanged()
        DraftsDb.deleteDraft(draftsBoxBean.id)
        
        // For the empty state, the no_data text gets the draft-none icon above it and the
        // drafts-box-none string. The container is shown, and the list, footer and hint are
        // hidden.
        if (fragment.myDraftsAdapter.itemCount == 0) {
            fragment.view!!.findViewById<TextView>(R.id.no_data).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_draft_none, 0, 0)
            fragment.view!!.findViewById<TextView>(R.id.no_data).setText(R.string.drafts_box_none)
            fragment.view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
            fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
            fragment.view!!.findViewById<LinearLayout>(R.id.tv_draft_hint).visibility = View.GONE
        }
    }
    
    override fun onCancel() {
    }
}
