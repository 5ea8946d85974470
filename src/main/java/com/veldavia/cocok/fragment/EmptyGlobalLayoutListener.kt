/*
 * A global-layout listener singleton whose callback does nothing when layout passes occur.
 */
package com.veldavia.cocok.fragment

import android.view.ViewTreeObserver

internal object EmptyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

    }
}
