/*
 * Configures a top bar for a MyScrollView: the fluent setters collect views and options,
 * initTopBar puts the bar into its starting state and passes this object and the scroll view's
 * context to a BarScrollListener, and blendColors mixes two colors channel by channel. scrollView
 * and topBarView are lateinit and read in initTopBar, so both must be set before it runs; the
 * other views are optional.
 */
package com.veldavia.cocok.utils

import android.graphics.Color
import android.view.View
import android.widget.Button
import com.veldavia.cocok.widgets.MyScrollView

/**
 * 顶部栏渐变动画实现类，实现用户滑动时顶部栏的渐变动画效果。
 *
 */
class TopBarTransitionUtil {

    lateinit var scrollView: MyScrollView
    lateinit var topBarView: View
    var arrowBottom: View? = null
    var arrowTop: View? = null
    var pageTitle: View? = null
    var transitionView: View? = null
    var titleRight: Button? = null
    /**
     * Opaque white by default; setMyIsBgLight overwrites this with opaque white or black, so a
     * custom color survives only if set after that call.
     */
    var backgroundColor: Int =
        Color.argb(0xFF, 255, 255, 255)
    var isBgLight: Boolean = true
    var isTitleTransparent: Boolean = true

    fun setMyScrollView(scrollView: MyScrollView): TopBarTransitionUtil {
        this.scrollView = scrollView
        return this
    }

    fun setMyTopBarView(topBarView: View): TopBarTransitionUtil {
        this.topBarView = topBarView
        return this
    }

    fun setMyArrowBottom(arrowBottom: View): TopBarTransitionUtil {
        this.arrowBottom = arrowBottom
        return this
    }

    fun setMyArrowTop(arrowTop: View): TopBarTransitionUtil {
        this.arrowTop = arrowTop
        return this
    }

    fun setMyPageTitle(pageTitle: View): TopBarTransitionUtil {
        this.pageTitle = pageTitle
        return this
    }

    fun setMyTransitionView(transitionView: View): TopBarTransitionUtil {
        this.transitionView = transitionView
        return this
    }

    fun setMyTitleRight(titleRight: Button): TopBarTransitionUtil {
        this.titleRight = titleRight
        return this
    }

    fun setMyBackgoundColor(backgroundColor: Int): TopBarTransitionUtil {
        this.backgroundColor = backgroundColor
        return this
    }

    fun setMyIsBgLight(isBgLight: Boolean): TopBarTransitionUtil {
        this.isBgLight = isBgLight
        backgroundColor = if (isBgLight) {
            Color.argb(0xFF, 255, 255, 255)
        } else {
            Color.argb(0xFF, 0, 0, 0)
        }
        return this
    }

    fun setMyIsTitleTransparent(isTitleTransparent: Boolean): TopBarTransitionUtil {
        this.isTitleTransparent = isTitleTransparent
        return this
    }

    /**
     * 设置顶部栏的初始状态并注册滚动监听。
     */
    fun initTopBar() {
        val context = scrollView.context

        // Color 0 is fully transparent, so the bar starts with no visible background.
        topBarView.setBackgroundColor(0)

        if (isTitleTransparent) {
            // The title starts invisible only when the transparent-title option is on and a
            // pageTitle was supplied.
            pageTitle?.alpha = 0f
        }

        // Both arrows are shown only when both were supplied; if just one is set, neither is
        // changed.
        if (arrowBottom != null && arrowTop != null) {
            arrowBottom!!.visibility = View.VISIBLE
            arrowTop!!.visibility = View.VISIBLE
        }

        scrollView.setOnScrollListener(BarScrollListener(this, context))
    }

    companion object {
        /**
         * 按 fraction 在 color1 与 color2 之间对各通道（含透明度）做线性插值。
         */
        fun blendColors(fraction: Float, color1: Int, color2: Int): Int {
            val r1 = Color.red(color1)
            val b1 = Color.blue(color1)
            val g1 = Color.green(color1)
            val a1 = Color.alpha(color1)
            val r2 = Color.red(color2)
            val b2 = Color.blue(color2)
            val g2 = Color.green(color2)
            // Each channel is c1 + (c2 - c1) * fraction cut to an int, so fraction 0 gives color1
            // and 1 gives color2; halfway from opaque white to opaque black each color channel is
            // 255 - 127.5 = 127.5, cut to 127, while alpha stays 255.
            return Color.argb(
                ((a1 + fraction * (Color.alpha(color2) - a1)).toInt()),
                ((r1 + (r2 - r1) * fraction).toInt()),
                ((g1 + (g2 - g1) * fraction).toInt()),
                ((b1 + (b2 - b1) * fraction).toInt())
            )
        }
    }
}
