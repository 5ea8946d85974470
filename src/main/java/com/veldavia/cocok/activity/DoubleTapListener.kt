/*
 * Detects a quick second press on ArticleDetailsActivity: onDown compares the press time with the
 * activity's singleClickTime and calls startAnim when the gap is under timeout, but only while
 * isAnim is true.
 */
package com.veldavia.cocok.activity

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(private val activity: ArticleDetailsActivity) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean = true

    override fun onDown(e: MotionEvent): Boolean {
        return activity.run {
            if (isAnim) {
                val timeMillis = System.currentTimeMillis()
                // Example: if timeout were 300 and presses came at 1000 and 1200 ms, the 200 ms
                // gap would start the animation; singleClickTime is updated whether or not it
                // starts.
                if (timeMillis - singleClickTime < timeout) {
                    startAnim()
                }
                singleClickTime = timeMillis
            }
            true
        }
    }
}
