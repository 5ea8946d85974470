/*
 * Handles the result of preparing a share image. A message with what 1 carries a Bitmap in obj,
 * which is shared to activity.shareMedia through ShareAction, except for WhatsApp, where it goes
 * to ArticleImageSetter on a new thread. A message with what 0 shows a try-again toast, and other
 * codes are ignored.
 */
package com.veldavia.cocok.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import com.veldavia.cocok.R
import com.veldavia.cocok.utils.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage

@SuppressLint("HandlerLeak")
class ShareResultHandler(val activity: ArticleDetailsActivity) : Handler() {

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg != null && msg.what == 1) {
            // The cast requires obj to be a Bitmap whenever what is 1. Anything else throws
            // ClassCastException.
            val bitmap = msg.obj as Bitmap
            val media = activity.shareMedia
            // A null shareMedia compares unequal to "WHATSAPP", so it takes the ShareAction path.
            if (media?.name != "WHATSAPP") {
                ShareAction(activity).setPlatform(activity.shareMedia).setCallback(ArticleDetailsActivity.CustomShareListenner())
                        .withMedia(UMImage(activity, bitmap))
                        .share()
            } else {
                // WhatsApp sharing runs on a background thread
                val setter = ArticleImageSetter(this, bitmap)
                Thread(setter).start()
            }
        } else if (msg != null && msg.what == 0) {
            ToastUtil.show2(activity.getString(R.string.try_again))
        }
    }

}
