/*
 * Completes a successful article release from WriteEssayActivity: removes the draft it was opened
 * from, shows a toast chosen by articleUpdateType, posts EventBus refresh events and closes the
 * screen with RESULT_OK. Failed responses and network errors only run the BaseCallback handler and
 * close the progress dialog, so the screen stays open.
 */
package com.veldavia.cocok.activity

import android.app.Activity
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.db.DraftsDb
import com.veldavia.cocok.net.callback.BaseCallback
import com.veldavia.cocok.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import okhttp3.Call
import java.io.IOException

class EssayReleaseCallback(private val activity: WriteEssayActivity) : BaseCallback() {
    override fun handleData(baseResponseBean: BaseResponseBean) {
        // The stored draft is deleted by id, and the drafts list told to refresh, only when the
        // screen is editing a draft that is present.
        if (activity.isDrafts && activity.draftsBoxBean != null) {
            DraftsDb.deleteDraft(activity.draftsBoxBean!!.id)
            EventBus.getDefault().post(AppEvent.REFRESH_DRAFTS)
        }
        if (activity.articleUpdateType == 1) {
            ToastUtil.show2(activity.getString(R.string.release_article_draft))
        } else {
            ToastUtil.show2(activity.getString(R.string.release_article_review))
        }
        if (activity.isFail) EventBus.getDefault().post(AppEvent.REFRESH_FAIL)
        activity.dismissMyProgressDialog()
        EventBus.getDefault().post(AppEvent.REFRESH_UNDER_REVIEW)
        // setResult comes before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onFailResponse(bean: BaseResponseBean?) {
        super.onFailResponse(bean)
        activity.dismissMyProgressDialog()
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        activity.dismissMyProgressDialog()
    }
}
