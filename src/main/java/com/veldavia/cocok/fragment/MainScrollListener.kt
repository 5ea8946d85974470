/*
 * Drives MainFragment's top bar from the scroll offset of a FeedBackScrollView. It derives an
 * alpha from 0 to 1 from y and uses it to blend the bar's background color and cross-fade the two
 * logo images. It also shows ll_copy once y reaches 162dp in pixels.
 */
package com.veldavia.cocok.fragment

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.TopBarTransitionUtil
import com.veldavia.cocok.widgets.FeedBackScrollView

internal class MainScrollListener(private val mainFragment: MainFragment) : FeedBackScrollView.OnScrollChangedListener {
    override fun onScrolled(x: Int, y: Int, oldX: Int, oldY: Int) {
        // The top bar fades in over 300 units of scrolling once the offset passes 50
        var alpha: Float
        // Example: y=200 gives (200-50)/300=0.5; y=500 gives 1.5, clamped to 1; a negative y gives
        // a negative value, clamped to 0.
        if (y < 0 || y > 50) {
            alpha = (y.toFloat() - 50) / 300
        } else
            alpha = 0.0f

        if (alpha < 0) {
            alpha = 0.0f
        } else if (alpha > 1) {
            alpha = 1.0f
        }
        if (y >= ScreenUtils2.dp2px(mainFragment.activity, 162f)) {
            mainFragment.requireView().findViewById<LinearLayout>(R.id.ll_copy).visibility = View.VISIBLE
        } else {
            mainFragment.requireView().findViewById<LinearLayout>(R.id.ll_copy).visibility = View.GONE
        }
        mainFragment.requireView().findViewById<LinearLayout>(R.id.topBarLayout).setBackgroundColor(TopBarTransitionUtil.blendColors(alpha, ContextCompat.getColor(mainFragment.activity, R.color.color_transparent), ContextCompat.getColor(mainFragment.activity, R.color.color_main_navi_bar)))
        mainFragment.requireView().findViewById<AppCompatImageView>(R.id.aiv_left_logo1).alpha = alpha
        // The two logos' alphas always sum to 1, so one fades out as the other fades in.
        mainFragment.requireView().findViewById<AppCompatImageView>(R.id.aiv_left_logo).alpha = 1 - alpha
    }
}
