/*
 * Glide target for the share card's picture. The success callback and the failure callback both
 * end in sendCard, so either outcome of the load produces one message for the activity's handler.
 */
package com.veldavia.cocok.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Message
import android.support.v7.widget.AppCompatImageView
import android.view.View

/**
 * Receives the article's head picture for the share card. The picture goes into imageView, the
 * off-screen shareView is laid out at the given width (its height at most maxHeight) and drawn into
 * a bitmap, which is handed to the activity's share handler as what = 1 with the bitmap in obj.
 * If the picture fails to load, the card is drawn with the layout's placeholder image. A card that
 * measures empty sends what = 0 (the try-again toast).
 */
internal class ShareImageTarget(
    private val activity: ArticleDetailsActivity,
    private val imageView: AppCompatImageView,
    private val shareView: View,
    private val width: Int,
    private val maxHeight: Int
) : com.bumptech.glide.f.a.o_2<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.f.b.f_2<in Bitmap>?) {
        // The picture is set before sendCard measures the card, so the drawn bitmap includes it.
        imageView.setImageBitmap(resource)
        sendCard()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        sendCard()
    }

    private fun sendCard() {
        // Message.obtain reuses a pooled message where one is free.
        val msg = Message.obtain()
        // EXACTLY fixes the width. AT_MOST lets the height shrink to fit the content but not go
        // past maxHeight: content needing 1500 px with a maxHeight of 1200 is cut to 1200.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        )
        // A view that is not attached to a window has to be laid out by hand before draw, or it
        // draws at zero size.
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        // Bitmap.createBitmap throws on a zero width or height, hence this check.
        if (shareView.measuredWidth > 0 && shareView.measuredHeight > 0) {
            val bitmap = Bitmap.createBitmap(shareView.measuredWidth, shareView.measuredHeight, Bitmap.Config.ARGB_8888)
            shareView.draw(Canvas(bitmap))
            msg.what = 1
            msg.obj = bitmap
        } else {
            msg.what = 0
        }
        activity.hander.sendMessage(msg)
    }
}
