/*
 * Click handler bound to one banner: each click navigates through BannerJumper with the stored
 * context and banner, then passes the clicked view to the Sensors Data auto-tracking helper.
 */
package com.veldavia.cocok.fragment

import android.content.Context
import android.view.View
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.navigation.BannerJumper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BannerClickListener(private val context: Context, private val bannerBean: BannerBean) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        BannerJumper.jump(context, bannerBean)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
