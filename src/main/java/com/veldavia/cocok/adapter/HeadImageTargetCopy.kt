/*
 * Loads a bitmap into a community row's aiv_head view. onResourceReady wraps the bitmap in an
 * anti-aliased rounded drawable with the adapter's corners radius, then sets the view height so
 * the image keeps its proportions at adapter.imageViewWidth. Any exception while building the
 * drawable or reading sizes stops the method before resizing. An exception while resizing is
 * printed, and the height is left unchanged.
 */
package com.veldavia.cocok.adapter

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.widget.AppCompatImageView
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.veldavia.cocok.R

class HeadImageTargetCopy(width: Int, height: Int, private val adapter: CommunityAdapter, private val holder: CommunityAdapter.Holder) :
    SimpleTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val width: Int
        val height: Int
        val screenWidth: Int
        try {
            val rbd = RoundedBitmapDrawableFactory.create(
                adapter.context.resources,
                resource
            )
            rbd.setAntiAlias(true)
            rbd.cornerRadius = adapter.corners.toFloat()
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).setImageDrawable(rbd)
            width = resource.width
            height = resource.height
            screenWidth = adapter.imageViewWidth
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            val radio = 0.1
            // This is the ratio of target width to bitmap width, in float, with the 0.1 factors
            // cancelling. Example: imageViewWidth 1080 and a 540x300 bitmap give v = 2.0, so h =
            // 600.
            val v = (screenWidth * radio).toFloat() / (width * radio).toFloat()
            val h = (height * v).toInt()
            val params = holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head).layoutParams as FrameLayout.LayoutParams
            params.height = h
            holder.itemView.findViewById<ImageView>(R.id.aiv_head).layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
