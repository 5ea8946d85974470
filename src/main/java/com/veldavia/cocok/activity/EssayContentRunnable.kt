/*
 * Deferred step for ArticleDetailCallback2 that hands the fetched article body to showRichContent
 * when run.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.ArticleDetailBean

class EssayContentRunnable(val outer: ArticleDetailCallback2, val bean: ArticleDetailBean) : Runnable {
    override fun run() {
        outer.activity.showRichContent(bean.content)
    }
}
