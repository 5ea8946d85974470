/*
 * Confirms deletion of a failed work at a captured index. It removes the ArticleBean from
 * myWorksFailAdapter, redraws the list and asks the fragment to delete the article by id. When
 * nothing is left, it shows the empty container. onCancel does nothing.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.listener.ConfirmDialogListener

class MyWorksStatusFailDeleteListener(
    private val fragment: MyWorksStatusFailFragment,
    private val index: Int
) : ConfirmDialogListener {
    
    override fun onConfirm() {
        val articleBean = fragment.myWorksFailAdapter.articleBeans[index]
        fragment.myWorksFailAdapter.articleBeans.removeAt(index)
        fragment.myWorksFailAdapter.notifyDataSetChanged()
        // The local list is changed before delArticle is called, so the item disappears from the
        // screen whatever the deletion result.
        fragment.delArticle(articleBean.article_id)
        
        // This empty state only toggles visibility. Unlike the drafts screen, the icon and text of
        // no_data are not set here.
        if (fragment.myWorksFailAdapter.itemCount == 0) {
            fragment.view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
            fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            fragment.view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
        }
    }
    
    override fun onCancel() {
    }
}
