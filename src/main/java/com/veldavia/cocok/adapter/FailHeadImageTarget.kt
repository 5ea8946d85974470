/*
 * Glide calls onResourceReady with the loaded bitmap, which is shown with rounded corners in the
 * row's aiv_head view. That view's height is then set so the image keeps its aspect ratio at the
 * adapter's imageViewWidth. Any exception is printed and swallowed, and because the drawable is
 * set first, a failed resize still leaves the image shown.
 */
package com.veldavia.cocok.adapter

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.AppCompatImageView
import android.widget.FrameLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.veldavia.cocok.R

class FailHeadImageTarget(
    width: Int,
    height: Int,
    private val adapter: MyWorksFailAdapter,
    private val holder: MyWorksFailAdapter.Holder,
    private val position: Int
) :
    SimpleTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            var drawable = RoundedBitmapDrawableFactory.create(adapter.context.resources, resource)
            drawable.setAntiAlias(true)
            drawable.setCornerRadius(adapter.corners)
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).setImageDrawable(drawable)

            val oldHeadWidth = resource.width
            val oldHeadHeight = resource.height
            val newHeadWidth = adapter.imageViewWidth
            val newHeadHeight = 0.1 * newHeadWidth
            // The two 0.1 factors cancel, so scale is imageViewWidth divided by the bitmap width:
            // a 200x300 bitmap with imageViewWidth 600 gives 60.0 / 20.0 = 3.0 and bestHeight 900,
            // cut to an Int by toInt.
            val scale = newHeadHeight.toFloat() / (0.1 * oldHeadWidth).toFloat()
            val bestHeight = (oldHeadHeight * scale).toInt()
            val lp = holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams as FrameLayout.LayoutParams
            lp.height = bestHeight
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams = lp

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
