/*
 * Fades a top bar in as content scrolls, using views, flags and colors read from the controller
 * passed in. Each scroll callback turns the offset into a 0..1 fraction of the transition
 * distance. That fraction sets the bar background alpha, the page title alpha, a crossfade of two
 * arrow views and the right button's text color. When the scroll view reports a stop inside the
 * distance, the view first snaps fully back or fully forward.
 */
package com.veldavia.cocok.utils

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.widgets.MyScrollView

internal class BarScrollListener(private val controller: TopBarTransitionUtil,
                                 private val context: Context) : MyScrollView.OnScrollListener {

    override fun onScroll(scrollY: Int) {
        val topBarHeight = controller.topBarView.measuredHeight
        // The transition distance is the transition view's height minus the bar's height, or just
        // the bar's height when there is no transition view; a 450px view under a 150px bar gives
        // 300.
        val maxScrollHeight = if (controller.transitionView != null) {
            (controller.transitionView!!.measuredHeight - topBarHeight).toFloat()
        } else {
            topBarHeight.toFloat()
        }
        var currentY = scrollY
        // A stop below half the distance scrolls back to 0, and a stop between half and the full
        // distance scrolls to the end; with a distance of 300, stopY 120 snaps to 0 and stopY 200
        // snaps to 300. The flag is cleared first, and currentY takes the snap target so the
        // colors match where the scroll lands.
        if (controller.scrollView.isScrollStop()) {
            controller.scrollView.setScrollStop(false)
            if (controller.scrollView.stopY < maxScrollHeight / 2) {
                controller.scrollView.smoothScrollTo(0, 0)
                currentY = 0
            } else if (controller.scrollView.stopY < maxScrollHeight) {
                controller.scrollView.smoothScrollTo(0, maxScrollHeight.toInt())
                currentY = maxScrollHeight.toInt()
            }
        }
        if (currentY != 0 && currentY > 0) {
            controller.topBarView.visibility = View.VISIBLE
        }
        if (currentY <= maxScrollHeight) {
            // Int divided by Float gives a Float fraction: scrollY 75 over 300 is 0.25, which
            // becomes background alpha 63 after scaling by 255 and truncating.
            val alpha = currentY / maxScrollHeight
            // The clamp keeps the fraction within 0..1, for example when scrollY is negative, so
            // every alpha and the color blend stay in range.
            val alpha1 = if (alpha < 0) {
                0F
            } else if (alpha > 1) {
                1F
            } else {
                alpha
            }
            if (controller.isTitleTransparent && controller.pageTitle != null)
                controller.pageTitle!!.alpha = alpha1
            if (controller.isBgLight) {
                controller.topBarView.setBackgroundColor(Color.argb((255 * alpha1).toInt(), 255, 255, 255))
            } else {
                controller.topBarView.setBackgroundColor(Color.argb((255 * alpha1).toInt(), 0, 0, 0))
            }
            // This call runs last, so the bar keeps the controller's backgroundColor channels at
            // the computed alpha.
            controller.topBarView.setBackgroundColor(Color.argb((255 * alpha1).toInt(),
                    Color.red(controller.backgroundColor),
                    Color.green(controller.backgroundColor),
                    Color.blue(controller.backgroundColor)))
            // The bottom arrow fades in as the top one fades out, and the arrows are changed only
            // when both exist.
            if (controller.arrowBottom != null && controller.arrowTop != null) {
                controller.arrowBottom!!.alpha = alpha1
                controller.arrowTop!!.alpha = 1 - alpha1
            }
            if (controller.titleRight != null) {
                val color: Int
                // The text color moves with the fraction between white and the normal text color.
                // Its direction flips with isBgLight so that it reaches the color the else branch
                // sets past the distance.
                color = if (controller.isBgLight) {
                    TopBarTransitionUtil.blendColors(alpha1, ContextCompat.getColor(context, R.color.color_white),
                            ContextCompat.getColor(context, R.color.text_color_normal))
                } else {
                    TopBarTransitionUtil.blendColors(alpha1, ContextCompat.getColor(context, R.color.text_color_normal),
                            ContextCompat.getColor(context, R.color.color_white))
                }
                controller.titleRight!!.setTextColor(color)
            }
        } else {
            // Past the distance everything is pinned to the fully shown state, as if the fraction
            // were 1.
            if (controller.isTitleTransparent && controller.pageTitle != null) {
                controller.pageTitle!!.alpha = 1F
            }
            controller.topBarView.setBackgroundColor(controller.backgroundColor)
            if (controller.arrowBottom != null && controller.arrowTop != null) {
                controller.arrowBottom!!.alpha = 1F
                controller.arrowTop!!.alpha = 0F
            }
            if (controller.titleRight != null) {
                if (controller.isBgLight) {
                    controller.titleRight!!.setTextColor(ContextCompat.getColor(context, R.color.text_color_normal))
                } else {
                    controller.titleRight!!.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                }
            }

        }
    }
}
