/*
 * When Glide delivers the bitmap, a rounded, anti-aliased drawable goes into the row's aiv_head
 * view. The view's height is then set so the image keeps its aspect ratio at the adapter's
 * imageViewWidth. The corner radius, the width and the context all come from the adapter.
 */
package com.veldavia.cocok.adapter

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.AppCompatImageView
import android.widget.FrameLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean

class ReleaseHeadImageTarget(
    width: Int,
    height: Int,
    private val adapter: MyReleaseAdapter,
    private val holder: MyReleaseAdapter.Holder,
    private val itemRef: ArticleBean,
    private val position: Int
) : SimpleTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val drawable = RoundedBitmapDrawableFactory.create(adapter.context.resources, resource)
            drawable.setAntiAlias(true)
            drawable.cornerRadius = adapter.corners
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).setImageDrawable(drawable)

            val oldHeadWidth = resource.width
            val oldHeadHeight = resource.height
            val newHeadWidth = adapter.imageViewWidth
            val newHeadHeight = 0.1 * newHeadWidth
            // The 0.1 factors cancel, leaving imageViewWidth over bitmap width: for width 600 and
            // a 200x300 bitmap, scale is 3.0 and bestHeight is 900.
            val scale = newHeadHeight.toFloat() / (0.1 * oldHeadWidth).toFloat()
            val bestHeight = (oldHeadHeight * scale).toInt()
            // A failed layout update, for example a ClassCastException when the parent is not a
            // FrameLayout, is printed by this inner catch, and the drawable set above stays.
            try {

                val lp = holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams as FrameLayout.LayoutParams
                lp.height = bestHeight
                holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams = lp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
