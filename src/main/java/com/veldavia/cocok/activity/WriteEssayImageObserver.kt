/*
 * Inserts each image path from the picker stream into the rich text editor and stores the
 * subscription's Disposable on the activity.
 */
package com.veldavia.cocok.activity

import android.graphics.Bitmap
import com.veldavia.cocok.R
import com.veldavia.cocok.widgets.richeditview.RichTextEditor
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WriteEssayImageObserver(private val activity: WriteEssayActivity) : Observer<String> {

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(s: String) {
        // A null Bitmap is passed, so insertBitmap gets only the path.
        activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertBitmap(null as Bitmap?, s)
    }

    /**
     * Errors and completion are both ignored.
     */
    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
