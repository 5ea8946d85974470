/*
 * When Glide hands over the loaded bitmap, it goes into the holder's aiv_head view as an
 * anti-aliased rounded drawable, using the adapter's corner radius. The view's height is then set
 * to match the bitmap's aspect ratio at the adapter's imageViewWidth. Errors, such as a parent
 * that is not a FrameLayout, are printed and ignored after the image is already in place.
 */
package com.veldavia.cocok.adapter

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.AppCompatImageView
import android.widget.FrameLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.veldavia.cocok.R

class FailHeadImageTargetCopy(
    width: Int,
    height: Int,
    private val adapter:MyWorksFailAdapter,
    private val holder:MyWorksFailAdapter.Holder,
    private val position: Int
) :SimpleTarget<Bitmap>(width, height)
{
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
            // Works out to imageViewWidth / bitmap width: a 400x200 bitmap shown at width 800
            // gives scale 80.0 / 40.0 = 2.0, so bestHeight is 400.
            val scale: Float = newHeadHeight.toFloat() / (0.1 * oldHeadWidth).toFloat()
            val bestHeight: Int = (oldHeadHeight * scale).toInt()
            val lp = holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams as FrameLayout.LayoutParams
            lp.height = bestHeight
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams = lp

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
