/*
 * A Runnable that passes its bitmap to the owner's activity through saveSahreBitmap when run.
 */
package com.veldavia.cocok.activity

import android.graphics.Bitmap

internal class ArticleImageSetter(val owner: ShareResultHandler, val bitmap: Bitmap) : Runnable {

    override fun run() {
        owner.activity.saveSahreBitmap(bitmap)
    }
}
