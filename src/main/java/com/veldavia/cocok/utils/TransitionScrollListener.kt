/*
 * Animates the top bar configured by a TopBarTransitionUtil2, which creates and registers this
 * listener in initTopBar. Each callback converts the scroll offset into a 0..1 fraction of the
 * transition distance. The fraction drives the bar background alpha, the page title alpha, the
 * arrow crossfade and the right button text color. The listener keeps no state of its own beyond
 * the configuration object and context it receives.
 */
package com.veldavia.cocok.utils

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.widgets.MyScrollView

internal class TransitionScrollListener(private val transition: TopBarTransitionUtil2,
                                        private val context: Context) : MyScrollView.OnScrollListener {
    override fun onScroll(scrollY: Int) {
        val topBarHeight = transition.topBarView.measuredHeight
        // The distance is the transition view's height minus the bar's height, or the bar's own
        // height without a transition view; for example, 450 − 150 = 300.
        val maxScrollHeight = if (transition.transitionView != null) {
            (transition.transitionView!!.measuredHeight - topBarHeight).toFloat()
        } else {
            topBarHeight.toFloat()
        }
        var currentY = scrollY
        // A stop before the midpoint snaps to 0, and a stop between the midpoint and the end snaps
        // to the end; with distance 300, stopY 140 goes to 0 and stopY 160 goes to 300. Clearing
        // the flag first keeps this block from running again on the next callback unless the flag
        // is set again, and currentY takes the target so the visuals match the snap.
        if (transition.scrollView.isScrollStop()) {
            transition.scrollView.setScrollStop(false)
            if (transition.scrollView.stopY < maxScrollHeight / 2) {
                transition.scrollView.smoothScrollTo(0, 0)
                currentY = 0
            } else if (transition.scrollView.stopY < maxScrollHeight) {
                transition.scrollView.smoothScrollTo(0, maxScrollHeight.toInt())
                currentY = maxScrollHeight.toInt()
            }
        }

        // This only ever makes the bar visible; scrolling back to 0 leaves its visibility
        // unchanged.
        if (currentY != 0 && currentY > 0) {
            transition.topBarView.visibility = View.VISIBLE
        }

        if (currentY <= maxScrollHeight) {
            // Float division: scrollY 150 over 300 is 0.5, giving background alpha (255 ×
            // 0.5).toInt() = 127.
            val alpha = currentY / maxScrollHeight
            // The clamp to 0..1 keeps alphas and the blend ratio in range, for example for a
            // negative scrollY.
            val alpha1 = if (alpha < 0) {
                0F
            } else if (alpha > 1) {
                1F
            } else {
                alpha
            }

            if (transition.isTitleTransparent && transition.pageTitle != null)
                transition.pageTitle!!.alpha = alpha1
            if (transition.isBgLight)
                transition.topBarView.setBackgroundColor(Color.argb((255 * alpha1).toInt(), 68, 73, 95))
            else
                transition.topBarView.setBackgroundColor(Color.argb((255 * alpha1).toInt(), 0, 0, 0))
            // This call comes last, so the background ends up as backgroundColor's RGB at the
            // fraction's alpha.
            transition.topBarView.setBackgroundColor(Color.argb((255 * alpha1).toInt(),
                    Color.red(transition.backgroundColor),
                    Color.green(transition.backgroundColor),
                    Color.blue(transition.backgroundColor)))

            // The arrows are crossfaded only when both are set, and their alphas always sum to 1.
            if (transition.arrowBottom != null && transition.arrowTop != null) {
                transition.arrowBottom!!.alpha = alpha1
                transition.arrowTop!!.alpha = 1 - alpha1
            }

            if (transition.titleRight != null) {
                val color: Int
                // On a light bar the text goes from white at fraction 0 to the normal text color
                // at 1; on a dark bar it goes the other way. Either way it ends on the color set
                // past the distance.
                color = if (transition.isBgLight) {
                    TopBarTransitionUtil2.blend(alpha1, ContextCompat.getColor(context, R.color.color_white),
                            ContextCompat.getColor(context, R.color.text_color_normal))
                } else {
                    TopBarTransitionUtil2.blend(alpha1, ContextCompat.getColor(context, R.color.text_color_normal),
                            ContextCompat.getColor(context, R.color.color_white))
                }

                transition.titleRight!!.setTextColor(color)
            }

        } else {
            // Beyond the distance the bar is pinned to its fully shown state, matching a fraction
            // of 1 with the opaque backgroundColor.
            if (transition.isTitleTransparent && transition.pageTitle != null)
                transition.pageTitle!!.alpha = 1F
            transition.topBarView.setBackgroundColor(transition.backgroundColor)
            if (transition.arrowBottom != null && transition.arrowTop != null) {
                transition.arrowBottom!!.alpha = 1F
                transition.arrowTop!!.alpha = 0F
            }
            if (transition.titleRight != null) {
                if (transition.isBgLight)
                    transition.titleRight!!.setTextColor(ContextCompat.getColor(context, R.color.text_color_normal))
                else
                    transition.titleRight!!.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            }

        }
    }
}
