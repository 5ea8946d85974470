package com.veldavia.cocok.activity

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

/**
 * Reads the ref when run, so the latest assigned bitmap is saved.
 */
internal class ArticleImageSetter(val owner: ShareResultHandler, val bitmapRef: Ref.ObjectRef<Bitmap>) : Runnable {

    override fun run() {
        ArticleDetailsActivity.saveSahreBitmap(owner.activity, bitmapRef.element)
    }
}
