/*
 * Holds the views, flags and colors of a top bar that fades in as content scrolls, filled through
 * chained setters that each return the same instance. After setup, initTopBar puts the bar in its
 * transparent starting state and registers a TransitionScrollListener, which reads these fields on
 * every scroll. The companion's blend mixes two colors channel by channel for the fading button
 * text.
 */
package com.veldavia.cocok.utils

import android.graphics.Color
import android.view.View
import android.widget.Button
import com.veldavia.cocok.widgets.MyScrollView

class TopBarTransitionUtil2 {
    /**
     * page title view
     */
    var pageTitle: View? = null

    /**
     * top bar view
     */
    lateinit var topBarView: View

    /**
     * a view, to transition between Title Bar and content view
     */
    var transitionView: View? = null

    var titleRight: Button? = null

    /**
     * topBarView and scrollView are lateinit, so both must be set before initTopBar or any scroll
     * callback, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var scrollView: MyScrollView

    var arrowBottom: View? = null

    var arrowTop: View? = null

    var isBgLight = true

    var isTitleTransparent = true

    /**
     * The default equals the light color chosen in setMyIsBgLight. During the fade only its RGB
     * channels are used, and its alpha applies only past the distance.
     */
    var backgroundColor = Color.argb(255, 68, 73, 95)

    fun setMyArrowBottom(arrowBottom: View): TopBarTransitionUtil2 {
        this.arrowBottom = arrowBottom
        return this
    }

    fun setMyPageTitle(pageTitle: View): TopBarTransitionUtil2 {
        this.pageTitle = pageTitle
        return this
    }

    fun setMyTopBarView(topBarView: View): TopBarTransitionUtil2 {
        this.topBarView = topBarView
        return this
    }

    fun setMyTransitionView(transitionView: View): TopBarTransitionUtil2 {
        this.transitionView = transitionView
        return this
    }

    fun setMyIsTitleTransparent(transparent: Boolean): TopBarTransitionUtil2 {
        this.isTitleTransparent = transparent
        return this
    }

    fun setMyArrowTop(arrowTop: View): TopBarTransitionUtil2 {
        this.arrowTop = arrowTop
        return this
    }

    fun setMyScrollView(scrollView: MyScrollView): TopBarTransitionUtil2 {
        this.scrollView = scrollView
        return this
    }

    /**
     * This setter overwrites backgroundColor, so setMyBackgoundColor must be called after it for a
     * custom color to survive.
     */
    fun setMyIsBgLight(bgLight: Boolean): TopBarTransitionUtil2 {
        this.isBgLight = bgLight
        if (bgLight)
            backgroundColor = Color.argb(255, 68, 73, 95)
        else
            backgroundColor = Color.argb(255, 0, 0 ,0)
        return this
    }

    fun setMyTitleRight(titleRight: Button): TopBarTransitionUtil2 {
        this.titleRight = titleRight
        return this
    }

    fun setMyBackgoundColor(backgroundColor: Int): TopBarTransitionUtil2 {
        this.backgroundColor = backgroundColor
        return this
    }

    fun initTopBar() {
        // The context comes from the scroll view, so scrollView must already be set.
        val context = scrollView.context
        // Starts in the zero-scroll state: the bar is transparent and the title is hidden when it
        // is meant to fade in. Both arrows are made visible so the listener's alpha crossfade can
        // show them.
        topBarView.setBackgroundColor(Color.TRANSPARENT)
        if (isTitleTransparent && pageTitle != null)
            pageTitle!!.alpha = 0F
        if (arrowBottom != null && arrowTop != null) {
            arrowBottom!!.visibility = View.VISIBLE
            arrowTop!!.visibility = View.VISIBLE
        }
        scrollView.setOnScrollListener(TransitionScrollListener(this, context))
    }

    companion object {
        /**
         * 将给定的两个颜色值进行混合。
         *
         * @param ratio  混合比例
         * @param color1 待混合颜色一
         * @param color2 待混合颜色二
         * @return 混合后的颜色值
         */
        fun blend(ratio: Float, color1: Int, color2: Int): Int {
            val r1 = Color.red(color1)
            val g1 = Color.green(color1)
            val b1 = Color.blue(color1)
            val a1 = Color.alpha(color1)

            val r2 = Color.red(color2)
            val g2 = Color.green(color2)
            val b2 = Color.blue(color2)
            val a2 = Color.alpha(color2)

            // Each channel, alpha included, is interpolated linearly: ratio 0 gives color1 and
            // ratio 1 gives color2. Red going from 255 to 51 at ratio 0.5 gives 255 + (-204 × 0.5)
            // = 153, and toInt truncates toward zero.
            val r = (r1 + (r2 - r1) * ratio).toInt()
            val g = (g1 + (g2 - g1) * ratio).toInt()
            val b = (b1 + (b2 - b1) * ratio).toInt()
            val a = (a1 + ratio * (a2 - a1)).toInt()

            return Color.argb(a, r, g, b)
        }
    }
}
