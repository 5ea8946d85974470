/*
 * Builds a TextView's text by appending each protocol name to a leading string, then attaches one
 * click span over each name's characters and enables link movement so taps reach those spans. The
 * two overloads run the same steps and differ only in the span type and the extra display options
 * passed to it. If any protocol name is null or empty, the method returns before touching the
 * TextView.
 */
package com.veldavia.cocok.utils

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.veldavia.cocok.bean.ProtocolInfoBean

/**
 * 协议文本片段设置工具类，提供设置多协议可点击片段的方法。
 *
 */
object ProtocolSpanHelper {

    /**
     * 设置可点击的协议片段，使用 ColoredProtocolSpan；任一协议名称为空时不做处理。
     *
     */
    fun setClickableProtocols(
        protocolList: List<ProtocolInfoBean>,
        firstStr: String,
        textView: TextView,
        activity: Activity,
        newLineBorder: Boolean,
        dialogTitle: String?
    ) {
        var originalText = firstStr
        val filteredProtocols = ArrayList<ProtocolInfoBean>()

        for (protocol in protocolList) {
            // An empty name ends the whole call, not just that entry, so the text view keeps its
            // previous text and movement method.
            if (TextUtils.isEmpty(protocol.name)) {
                return
            }
            filteredProtocols.add(protocol)
            originalText += protocol.name
        }

        val spannableString = SpannableString(originalText)
        val spanList = ArrayList<ColoredProtocolSpan>()

        for (protocol in filteredProtocols) {
            spanList.add(ColoredProtocolSpan(activity, protocol, newLineBorder, dialogTitle))
        }

        // currentPrefix grows by each name, so its length is always the start offset of the next
        // span; with firstStr "Agree " and names "Terms" and "Privacy", the spans cover 6 to 11
        // and 11 to 18.
        var currentPrefix = firstStr
        for (i in filteredProtocols.indices) {
            // The inclusive-inclusive flag means text later inserted right at either edge of a
            // span becomes part of that span.
            spannableString.setSpan(
                spanList[i],
                currentPrefix.length,
                (currentPrefix.length + filteredProtocols[i].name.length),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            currentPrefix += filteredProtocols[i].name
        }

        // LinkMovementMethod is what forwards taps on the text to clickable spans; the default
        // movement method does not.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    /**
     * 设置可点击的协议片段，使用 ProtocolSpan；任一协议名称为空时不做处理。
     *
     */
    fun setClickableProtocols(
        protocolList: List<ProtocolInfoBean>,
        firstStr: String,
        textView: TextView,
        activity: Activity
    ) {
        var originalText = firstStr
        val filteredProtocols = ArrayList<ProtocolInfoBean>()

        for (protocol in protocolList) {
            if (TextUtils.isEmpty(protocol.name)) {
                return
            }
            filteredProtocols.add(protocol)
            originalText += protocol.name
        }

        val spannableString = SpannableString(originalText)
        val spanList = ArrayList<ProtocolSpan>()

        for (protocol in filteredProtocols) {
            spanList.add(ProtocolSpan(activity, protocol))
        }

        var currentPrefix = firstStr
        for (i in filteredProtocols.indices) {
            spannableString.setSpan(
                spanList[i],
                currentPrefix.length,
                (currentPrefix.length + filteredProtocols[i].name.length),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            currentPrefix += filteredProtocols[i].name
        }

        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }
}
