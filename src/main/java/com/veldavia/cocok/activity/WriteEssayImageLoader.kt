/*
 * Emits each image path from a Matisse picker result as an RxJava item, then completes. A null
 * intent completes with no items, and any exception is printed and passed to onError.
 */
package com.veldavia.cocok.activity

import android.content.Intent
import com.veldavia.cocok.R
import com.veldavia.cocok.widgets.richeditview.RichTextEditor
import com.zhihu.matisse.Matisse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class WriteEssayImageLoader(private val activity: WriteEssayActivity, private val data: Intent?) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            if (data != null) {
                // The editor is measured with both specs 0 before any path is emitted.
                activity.findViewById<RichTextEditor>(R.id.richTextEditor).measure(0, 0)
                val imageList = Matisse.obtainPathResult(data) as? ArrayList<String>
                if (imageList != null) {
                    for (imagePath in imageList) {
                        emitter.onNext(imagePath)
                    }
                }
            }
            emitter.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        }
    }
}
