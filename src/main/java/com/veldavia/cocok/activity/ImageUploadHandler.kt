/*
 * Handles upload messages on the given looper: what 4 closes the progress dialog, and what 6
 * carries an uploaded image URL in obj that is stored on the ProgressImageView; other what values
 * are ignored.
 */
package com.veldavia.cocok.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.veldavia.cocok.widgets.ProgressImageView

class ImageUploadHandler(private val activity: WriteEssayActivity, private val imageRef: ProgressImageView, looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            4 -> activity.dismissMyProgressDialog()
            6 -> {
                val url = msg!!.obj as String
                activity.currentUploadImageCount++
                // Append the view size to the URL unless it already carries one
                if (url.contains("?") && url.contains("width") && (url.contains("height"))) {
                    imageRef.url = url
                } else if (imageRef.myHeight > 0 && imageRef.myWidth > 0) {
                    // Example: myWidth 300 and myHeight 200 turn "a.jpg" into
                    // "a.jpg?width=300&height=200".
                    imageRef.url = url + "?width=" + imageRef.myWidth + "&height=" + imageRef.myHeight
                } else {
                    imageRef.url = url
                }
                // updateArticle runs when the count of handled URLs equals uploadCount; with
                // uploadCount 3 it runs on the third message.
                if (activity.uploadCount == activity.currentUploadImageCount) activity.updateArticle()
            }
        }
    }

}
