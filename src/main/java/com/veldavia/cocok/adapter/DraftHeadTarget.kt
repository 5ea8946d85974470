/*
 * Shows a Glide-loaded bitmap in the holder's aiv_head view as a rounded, anti-aliased drawable,
 * then sets that view's height so the picture keeps its aspect ratio at the adapter's targetWidth.
 * Corner radius, resources and target width all come from the adapter.
 */
package com.veldavia.cocok.adapter

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.AppCompatImageView
import android.widget.FrameLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.veldavia.cocok.R

class DraftHeadTarget(width: Int, height: Int, private val adapter: MyDraftsAdapter,
                      private val holder: MyDraftsAdapter.Holder) : SimpleTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val width: Int
        val height: Int
        val targetWidth: Int
        // Sizes are read in the same try as the drawable setup, so any failure here is logged and
        // returns before the resize.
        try {
            val drawable = RoundedBitmapDrawableFactory.create(adapter.context.resources, resource)
            drawable.setAntiAlias(true)
            drawable.cornerRadius = adapter.cornerRadius
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).setImageDrawable(drawable)
            width = resource.width
            height = resource.height
            targetWidth = adapter.targetWidth
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Height that keeps the bitmap's aspect ratio at the target width
        val scale = (height * ((targetWidth * 0.1).toFloat() / (width * 0.1).toFloat())).toInt()
        try {
            // The cast requires FrameLayout params; otherwise it throws, the exception is logged
            // and the height stays as it was.
            val layoutParams = holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams as FrameLayout.LayoutParams
            layoutParams.height = scale
            // Assigning the params back makes the view lay out again at the new height.
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
