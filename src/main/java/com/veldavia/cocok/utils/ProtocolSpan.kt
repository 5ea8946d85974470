/*
 * Makes a text span open a protocol page: a click launches BaseWebActivity with the protocol's url
 * and name as the "url" and "title" extras, then logs the click for analytics.
 */
package com.veldavia.cocok.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.veldavia.cocok.activity.BaseWebActivity
import com.veldavia.cocok.bean.ProtocolInfoBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ProtocolSpan internal constructor(private val activity: Activity, private val protocolInfo: ProtocolInfoBean) :
    ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        val intent = Intent(activity, BaseWebActivity::class.java)
        intent.putExtra("url", protocolInfo.url)
        intent.putExtra("title", protocolInfo.name)
        activity.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    /**
     * Super is not called, so the link color is never applied and the text keeps its own color.
     * Only the background, the underline and the shadow change.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = Color.parseColor("#ffffff")    //设置超链接背景颜色
        ds.isUnderlineText = false    //设置超链接不添加下划线
        ds.clearShadowLayer()
    }
}
