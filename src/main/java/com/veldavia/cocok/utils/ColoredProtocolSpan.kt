/*
 * Makes a text span open a protocol page: a click launches BaseWebActivity with the protocol's url
 * and name as the "url" and "title" extras, then logs the click for analytics. Drawing can recolor
 * the text and always removes the underline and shadow.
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

class ColoredProtocolSpan internal constructor(
    private val activity: Activity,
    private val protocolInfo: ProtocolInfoBean,
    private val useColor: Boolean,
    private val color: String?
) :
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
     * Super is not called, so the paint's link color is never applied. The text is recolored only
     * when useColor is true: a null color falls back to #2E79E7, and a malformed color string
     * makes Color.parseColor throw.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (useColor) {
            if (color != null) {
                ds.color = Color.parseColor(color)
            } else {
                ds.color = Color.parseColor("#2E79E7")
            }
        }
        ds.bgColor = Color.parseColor("#ffffff")    //设置超链接背景颜色
        ds.isUnderlineText = false    //设置超链接不添加下划线
        ds.clearShadowLayer()
    }
}
