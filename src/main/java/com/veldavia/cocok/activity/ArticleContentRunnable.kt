/*
 * Runnable that passes an article's content string to the owning activity's showRichContent when
 * run.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.ArticleDetailBean

internal class ArticleContentRunnable(
    private val parent: ArticleDetailCallback3,
    private val bean: ArticleDetailBean
) : Runnable {
    override fun run() {
        parent.activity.showRichContent(bean.content)
    }
}
