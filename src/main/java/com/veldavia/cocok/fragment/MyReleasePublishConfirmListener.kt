/*
 * Confirmation listener bound to one row position of MyReleasePublishFragment; cancel does
 * nothing, and confirm reads that row from articleBeans as an ArticleBean.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.ConfirmDialogListener

class MyReleasePublishConfirmListener(
    private val fragment: MyReleasePublishFragment,
    private val position: Int
) : ConfirmDialogListener {

    override fun onCancel() {
    }

    override fun onConfirm() {
        val item: Any = fragment.articleBeans[position]
        val articleBean = item as ArticleBean

    }
}
