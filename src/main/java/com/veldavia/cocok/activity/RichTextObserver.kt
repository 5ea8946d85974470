/*
 * Builds an article's rich text in ArticleDetailsActivity from a stream of lines, such as those
 * TextLinesSource emits. Each line is appended at the end of richTextView as an image, a web card
 * or plain text. The subscription is kept in activity.disposable. A failing line is printed and
 * skipped, and stream errors and completion are ignored.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import com.veldavia.cocok.R
import com.veldavia.cocok.widgets.richeditview.RichTextView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RichTextObserver(val activity: ArticleDetailsActivity) : Observer<String> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onNext(item: String) {
        try {
            if (activity.findViewById<RichTextView>(R.id.richTextView) != null) {
                // The image URL is the text after the first "image=" marker, up to any second one;
                // "image=a.png" gives "a.png".
                if (item.contains("image=")) {
                    try {
                        val imageUrl = item.split("image=").get(1)
                        activity.findViewById<RichTextView>(R.id.richTextView).addImage(activity.findViewById<RichTextView>(R.id.richTextView).getLastIndex(), imageUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (item.contains("card=")) {
                    try {
                        val cardString = item.split("card=").get(1)
                        // A card line holds a URL and a label split by spaces: "card=u t" gives
                        // url "u" and text "t"; only the first two words are used.
                        if (!TextUtils.isEmpty( cardString) && cardString.split(" ").isNotEmpty()) {
                            val url = cardString.split(" ").get(0)
                            val text = cardString.split(" ").get(1)
                            activity.findViewById<RichTextView>(R.id.richTextView).addWebView(activity.findViewById<RichTextView>(R.id.richTextView).getLastIndex(), url, text)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Any other line is appended as plain text at the end.
                    activity.findViewById<RichTextView>(R.id.richTextView).addText(activity.findViewById<RichTextView>(R.id.richTextView).getLastIndex(), item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(e: Throwable) {
    }
}
