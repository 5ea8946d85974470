/*
 * Shows a grid of chosen images for a new essay, followed by one add cell. paths holds the images,
 * and getItemCount reserves the last position for the add cell, which is hidden once MAX_COUNT
 * images are present. Each image cell gets a delete button tagged with the cell's position.
 * onCreateViewHolder captures the parent's context for later use.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.d.a.j_2
import com.bumptech.glide.load.d.a.z
import com.bumptech.glide.request.RequestOptions
import com.veldavia.cocok.R
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.widgets.ProgressImageView

class WriteEssayHeadAdapter(private var paths: ArrayList<String>, var onClickListener: View.OnClickListener, var onClickListener1: View.OnClickListener) : RecyclerView.Adapter<WriteEssayHeadAdapter.Holder>() {
    /** Gets the add cell's clicks, with the position its view is tagged with (-1 when none). */
    interface HeadClickListener : View.OnClickListener {
        fun onHeadClicked(position: Int)
        override fun onClick(v: View?) {
            onHeadClicked(v?.tag as? Int ?: -1)
        }
    }

    /** Gets the delete buttons' clicks, with the position the button is tagged with. */
    interface HeadDeleteListener : View.OnClickListener {
        fun onDeleteClicked(position: Int)
        override fun onClick(v: View?) {
            onDeleteClicked(v?.tag as? Int ?: -1)
        }
    }

    /**
     * Set in onCreateViewHolder; reading it before any holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private val MAX_COUNT = 9
    /**
     * Built once and applied to every image load; its pixel size comes from 2dp through
     * ScreenUtils2.dpToPx.
     */
    private var requestOptions: RequestOptions = RequestOptions()
            .a(j_2(), z(ScreenUtils2.dpToPx(MyApplication.getContext(), 2F)))
    var compressImagePaths = ArrayList<String>()
    private var externalStorageDirectory = MyApplication.getCacheDirectory()

    override fun getItemCount(): Int {
        // Adds one slot for the add cell. For example, 3 paths give 4 items: positions 0 to 2 are
        // images and 3 is the add cell.
        return paths.size + 1
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): WriteEssayHeadAdapter.Holder {
        context = p0.context
        return WriteEssayHeadAdapter.Holder(LayoutInflater.from(p0.context).inflate(R.layout.item_head_list_layout, p0, false))
    }

    fun removeCompressImagePathsOfIndex(index: Int): ArrayList<String> {
        // Does nothing on an empty list; on a non-empty list, an index outside 0 until size throws
        // IndexOutOfBoundsException. Returns the same list instance.
        if (compressImagePaths.size > 0) {
            compressImagePaths.removeAt(index)
        }
        return compressImagePaths
    }

    override fun onBindViewHolder(holder: WriteEssayHeadAdapter.Holder, position: Int) {
        val ll_del = holder.itemView.findViewById<LinearLayout>(R.id.ll_cover)
        // Holders are recycled, so the cover layer is reset on every bind and turned on again only
        // where needed.
        ll_del.visibility = View.GONE
        if (position == itemCount - 1) {
            // With 9 paths, itemCount is 10, so the add cell at position 9 is hidden rather than
            // removed.
            if (itemCount == MAX_COUNT + 1) {// 最大数量
                holder.itemView.visibility = View.GONE
            } else {// 显示加号图片
                holder.itemView.visibility = View.VISIBLE
                val delImage: ImageView = holder.itemView.findViewById(R.id.delImage)
                delImage.visibility = View.GONE
                val image: ProgressImageView = holder.itemView.findViewById(R.id.imageView)
                image.setImageResource(R.drawable.ic_add_defalut)
                holder.itemView.setOnClickListener(WriteEssayHeadClickListener(this, holder))
            }
        } else { //显示图片
            if (itemCount > 1) {
                // Only the first image shows the cover layer.
                if (position == 0) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_cover).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_cover).visibility = View.GONE
                }
            }

            val item = paths[position]
            holder.itemView.tag = position
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.delImage).visibility = View.VISIBLE
            // Clears any add-cell listener a recycled holder may carry, so the image cell as a
            // whole has no click handler.
            holder.itemView.setOnClickListener(null)
            // The delete button's Int tag is its position, which is the form
            // HeadDeleteListener.onClick reads.
            holder.itemView.findViewById<ImageView>(R.id.delImage).tag = position
            holder.itemView.findViewById<ImageView>(R.id.delImage).setOnClickListener(WriteEssayHeadForwardClickListener(this))

            val load = GlideHelper.getRequestManager(MyApplication.getContext()).load(item).e(R.drawable.pic_fill).a(requestOptions)
            load.a(holder.itemView.findViewById<ProgressImageView>(R.id.imageView))
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
