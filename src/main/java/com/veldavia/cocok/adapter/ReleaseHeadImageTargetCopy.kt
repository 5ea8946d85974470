/*
 * Glide calls onResourceReady with the loaded bitmap. The bitmap is shown in the holder's aiv_head
 * view as a drawable rounded by the adapter's corner radius. The view's height is then sized so
 * the picture keeps its proportions at the adapter's imageViewWidth, and both stages print and
 * swallow their exceptions.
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

class ReleaseHeadImageTargetCopy(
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
            // Equal to imageViewWidth / bitmap width: a 300x450 bitmap at width 900 gives 90.0 /
            // 30.0 = 3.0, so bestHeight becomes 1350.
            val scale = newHeadHeight.toFloat() / (0.1 * oldHeadWidth).toFloat()
            val bestHeight = (oldHeadHeight * scale).toInt()
            // This inner try only reports a failed height change, for example from a parent that
            // is not a FrameLayout; the image set above stays shown.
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
