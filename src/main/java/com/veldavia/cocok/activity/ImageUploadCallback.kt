/*
 * Receives each compressed cover image for WriteEssayActivity, records its path and name on its
 * ProgressImageView and in headImageMap, and calls updateArticle once every expected image has
 * arrived.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.utils.BitmapUtil
import com.veldavia.cocok.widgets.ProgressImageView
import java.io.File
import kotlin.jvm.internal.Ref

class ImageUploadCallback(val activity: WriteEssayActivity, val lastUploadCount: Ref.IntRef, val imageView: Ref.ObjectRef<ProgressImageView>,
val uploadCount:Ref.IntRef) : BitmapUtil.CompressCallback {

    override fun onSuccess(file: File?) {
        lastUploadCount.element++
        imageView.element.locationPath = file?.absolutePath
        imageView.element.imageName = file?.name
        activity.headImageMap.put(imageView.element.index, imageView.element)
        // The counters are Ref boxes shared by all callbacks of one batch; with uploadCount 3,
        // only the third success calls updateArticle.
        if (lastUploadCount.element == uploadCount.element) {
           activity.updateArticle()
        }
    }

    override fun onError(resultCode: Int) {
        // An error closes the dialog but does not advance lastUploadCount, so that batch does not
        // reach updateArticle.
        activity.dismissMyProgressDialog()
    }

    override fun onStart() {

    }
}
