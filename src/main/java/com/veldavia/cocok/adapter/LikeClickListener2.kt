/*
 * Handles a like tap on a draft item, passing it on only when the user is logged in.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class LikeClickListener2(private val adapter: MyDraftsAdapter,
                                  private val holder: MyDraftsAdapter.Holder) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A tap that ClickUtils.isNotFastClick rejects does nothing, though it is still tracked
        // below.
        if (ClickUtils.isNotFastClick()) {
            if (UserSessionManager.isLoggedIn) {
                // The clicked view's tag must hold an Int; that value is passed to onLike together
                // with the view.
                adapter.likeListener.onLike(v!!.tag as Int, v)
            } else {
                // A logged-out user gets a toast and is sent to login, with "like" passed as the
                // second argument.
                ToastUtil.show2(adapter.context.getString(R.string.login_first))
                LoginNavigator.goToLogin(adapter.context, "like")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
