/*
 * A Runnable that shows a saved draft's content in the essay editor through showRichContent.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.DraftsBoxBean

class DraftApplyRunnable(private val bean: DraftsBoxBean, private val activity: WriteEssayActivity) : Runnable {

    override fun run() {
        activity.showRichContent(bean.content)
    }
}
