/*
 * Rebuilds a RichTextEditor in WriteEssayActivity from a stream of text lines, appending each at
 * the editor's last index. The Disposable is kept on the activity, and onComplete adds a trailing
 * empty text block.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import com.veldavia.cocok.R
import com.veldavia.cocok.widgets.richeditview.RichTextEditor
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RichTextObserver2(private val activity: WriteEssayActivity) : Observer<String> {
    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    // Each line is either an image ("image="), a card ("card=") or plain text
    override fun onNext(text: String) {
        try {
            // Without the editor view the line is dropped; each branch has its own catch, so one
            // bad line does not end the stream.
            if (activity.findViewById<RichTextEditor>(R.id.richTextEditor) == null) return
            if (text.contains("image=")) {
                try {
                    activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertEditText(activity.findViewById<RichTextEditor>(R.id.richTextEditor).getLastIndex(), "")
                    // The path is the part after "image=", up to any second occurrence:
                    // "image=/sdcard/a.jpg" gives "/sdcard/a.jpg".
                    val path = text.split("image=").toTypedArray()[1]
                    activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertImageUrl(activity.findViewById<RichTextEditor>(R.id.richTextEditor).getLastIndex(), path)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            } else if (text.contains("card=")) {
                try {
                    activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertEditText(activity.findViewById<RichTextEditor>(R.id.richTextEditor).getLastIndex(), "")
                    val content = text.split("card=").toTypedArray()[1]
                    if (!TextUtils.isEmpty(content) && content.split(" ".toRegex()).toTypedArray().size > 0) {
                        val split = content.split(" ".toRegex()).toTypedArray()
                        // The card takes the first two space-separated tokens: "card=x y" gives x
                        // and y; a single token makes split[1] throw, the catch prints it and only
                        // the empty text block remains.
                        activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertWebCard(activity.findViewById<RichTextEditor>(R.id.richTextEditor).getLastIndex(), split[0], split[1])
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            } else {
                // Any other line, an empty one included, becomes a text block with its content
                // unchanged.
                activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertEditText(activity.findViewById<RichTextEditor>(R.id.richTextEditor).getLastIndex(), text)
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {
        activity.findViewById<RichTextEditor>(R.id.richTextEditor).insertEditText(activity.findViewById<RichTextEditor>(R.id.richTextEditor).getLastIndex(), "")
    }
}
