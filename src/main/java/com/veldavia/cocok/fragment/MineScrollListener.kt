/*
 * Shows the pinned tab bar ll_tab_copy once the scroll view has moved past the header, and hides
 * it otherwise.
 */
package com.veldavia.cocok.fragment

import android.view.View
import android.widget.LinearLayout
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.widgets.HeadZoomScrollView

/**
 * 说明：头部展示变化监听
 */
internal class MineScrollListener(private val fragment: MineFragment) :
    HeadZoomScrollView.OnScrollListener {
  override fun onScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    // The threshold is topY plus 74dp in pixels plus 2. For example, with topY 300 at density 3.0,
    // 74dp is 222px, so the bar appears from scrollY 524.
    if (scrollY >= fragment.topY + ScreenUtils2.dp2px(
            fragment.activity,
            74
        ) + 2
    ) {
      //显示顶部固定栏
      fragment.requireView().findViewById<LinearLayout>(R.id.ll_tab_copy).visibility = View.VISIBLE
    } else {
      //隐藏顶部固定栏
      fragment.requireView().findViewById<LinearLayout>(R.id.ll_tab_copy).visibility = View.GONE
    }
  }
  
}
