/*
 * Opens SearchDetailActivity with no extras when ClickUtils reports the tap is not too fast; every
 * tap, throttled or not, still goes to the Sensors Data click tracker.
 */
package com.veldavia.cocok.fragment

import android.view.View
import com.veldavia.cocok.activity.SearchDetailActivity
import com.veldavia.cocok.utils.ClickUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.jetbrains.anko.support.v4.startActivity

internal class SearchDetailClickListener(private val searchFragment: SearchFragment) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        if (ClickUtils.isNotFastClick()) {
            searchFragment.startActivity<SearchDetailActivity>()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
