/*
 * Click handler for one banner: it passes the stored context and banner to BannerJumper.jump, then
 * reports the clicked view to the Sensors Data auto-track helper.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.view.View
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.navigation.BannerJumper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BannerClickListener(
    private val context: Context,
    private val banner: BannerBean,
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        BannerJumper.jump(context, banner)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
