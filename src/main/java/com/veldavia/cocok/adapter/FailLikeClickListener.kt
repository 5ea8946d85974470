/*
 * Handles a tap on a like button in the fail list. It ignores rapid repeat taps, sends logged-out
 * users to the login screen with a toast, and otherwise hands the like to the adapter's
 * likeCallback.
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

internal class FailLikeClickListener(
    private val adapter: MyWorksFailAdapter,
    private val holder: MyWorksFailAdapter.Holder,
    private val position: Int
    ) : View.OnClickListener
{
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (ClickUtils.isNotFastClick()) {
            if (!UserSessionManager.isLoggedIn) {
                ToastUtil.show2(adapter.context.getString(R.string.login_first))
                LoginNavigator.goToLogin(adapter.context, "like")
            } else {
                // The listener does not change any like state itself; likeCallback gets the row
                // position and the tapped view and does the work.
                adapter.likeCallback.onLike(position, v)
            }
        }
        // This runs for every tap, including ones filtered out as too fast.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
