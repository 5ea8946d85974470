/*
 * Passes each touch to the banner holder's gestureDetector; the touch counts as consumed only when
 * the detector reports it handled.
 */
package com.veldavia.cocok.activity

import android.view.MotionEvent
import android.view.View

class ArticleTouchListener(private val gestureHolder: ArticleDetailsActivity.TopBannerHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return gestureHolder.gestureDetector.onTouchEvent(event)
    }
}
