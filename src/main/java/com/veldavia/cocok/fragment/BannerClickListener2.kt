/*
 * Sends a banner tap to BannerJumper with the context and banner captured at construction, then
 * reports the tapped view to Sensors Data click tracking.
 */
package com.veldavia.cocok.fragment

import android.content.Context
import android.view.View
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.navigation.BannerJumper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 点击item 页面banner跳转
 */
internal class BannerClickListener2(private val context: Context, private val banner: BannerBean?) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The banner may be null and is passed to BannerJumper as is.
        BannerJumper.jump(context, banner)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
