/*
 * On every global layout pass, stores the current pixel height of the ll_top header in the
 * fragment's topY, which MineScrollListener uses as its threshold.
 */
package com.veldavia.cocok.fragment

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.veldavia.cocok.R

/**
 * 说明：获取用户顶部高度
 */
internal class MineLayoutListener(private val fragment: MineFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    val topHeight = fragment.requireView().findViewById<LinearLayout>(R.id.ll_top).height
    fragment.topY = topHeight
  }
  
}
