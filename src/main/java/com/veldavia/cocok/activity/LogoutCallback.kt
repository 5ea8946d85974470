/*
 * Completes a logout from MySettingActivity. A successful reply clears sessionId, posts a LOGOUT
 * AppEvent with no payload on the default EventBus, opens login with origin "myaccount" and
 * finishes the settings screen. handleData does the same and also calls PushHelper.markReady(). On
 * failure only the progress dialog is dismissed, so the session stays as it was.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.core.PushHelper
import com.veldavia.cocok.navigation.LoginNavigator
import java.io.IOException
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class LogoutCallback(private val activity: MySettingActivity) :
    JsonCallback() {
    override fun onSuccess(bean: BaseResponseBean) {
        activity.run {
            dismissMyProgressDialog()
            // sessionId is cleared before the LOGOUT event is posted, so subscribers handling the
            // event already see no session.
            UserSessionManager.sessionId = null
            EventBus.getDefault().post(
                AppEvent(
                    null,
                    AppEvent.EventType.LOGOUT
                )
            )
            LoginNavigator.goToLogin(
                this.activity,
                "myaccount"
            )
            finish()
        }
    }

    override fun onFailure(call: Call?, e1: IOException?) {
        super.onFailure(call, e1)
        activity.dismissMyProgressDialog()
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        activity.run {
            dismissMyProgressDialog()
            PushHelper.markReady()
            UserSessionManager.sessionId = null
            EventBus.getDefault().post(
                AppEvent(
                    null,
                    AppEvent.EventType.LOGOUT
                )
            )
            LoginNavigator.goToLogin(
                this.activity,
                "myaccount"
            )
            finish()
        }
    }

}
