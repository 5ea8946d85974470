/*
 * Lays out a caller-owned list of DraftsBoxBean on the published-works card, with the avatar and
 * nickname fixed at construction for every card. onCreateViewHolder captures the context and the
 * card sizes that binding and the image target rely on, so no bind can run before a holder exists.
 * listener and likeListener are the adapter's public entry points into the two constructor
 * lambdas. Each bind rewrites every view, since cards are recycled between drafts.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.DraftsBoxBean
import com.veldavia.cocok.listener.OnViewClickListener

/**
 * Two-column grid of the user's drafts, drawn with the same card as the published works
 * (item_my_release_publish_layout). Every card shows the user's avatar and nickname. Tapping a
 * card reports its position to itemClickListener; the card's action button (the like slot) reports
 * its position to actionListener, which asks before deleting the draft.
 */
class MyDraftsAdapter(
    private val avatarUrl: String?,
    private val nickname: String?,
    val draftsBoxBeans: ArrayList<DraftsBoxBean>,
    private val itemClickListener: (Int) -> Unit,
    private val actionListener: (Int) -> Unit
) : RecyclerView.Adapter<MyDraftsAdapter.Holder>() {

    /** Told about the action button of a card: its position and the button. */
    fun interface LikeListener {
        fun onLike(position: Int, view: View?)
    }

    /**
     * Set by onCreateViewHolder from the parent; reading it before the first holder exists throws,
     * as for any lateinit.
     */
    lateinit var context: Context

    /** Card width in pixels: half the list width less the gaps; set when the first card is made. */
    var targetWidth: Int = 0
        private set

    /** Corner radius of the cover in pixels (4dp). */
    var cornerRadius: Float = 0f
        private set

    /** Card tap: the card's tag holds its position. */
    var listener: OnViewClickListener? = OnViewClickListener { view -> itemClickListener(view.tag as Int) }

    /**
     * The button itself is ignored; only the position goes on to actionListener.
     */
    val likeListener: LikeListener = LikeListener { position, _ -> actionListener(position) }

    /** Shows the given drafts instead of the current ones. */
    fun updateData(list: ArrayList<DraftsBoxBean>) {
        // If the caller passes the adapter's own list, clearing it first would leave nothing to
        // copy, so the copy is skipped and only the refresh runs.
        if (list !== draftsBoxBeans) {
            draftsBoxBeans.clear()
            draftsBoxBeans.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = draftsBoxBeans.size

    /**
     * Uses the draft's id, widened to Long, rather than the position.
     */
    override fun getItemId(position: Int): Long = draftsBoxBeans[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val metrics = context.resources.displayMetrics
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, metrics).toInt()
        // Example: 1080 px wide at density 3 gives gap 21, so the width is (1080 - 63) / 2 = 508
        // px; integer division drops the odd pixel.
        targetWidth = (metrics.widthPixels - gap * 3) / 2
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics)
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_my_release_publish_layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = draftsBoxBeans[position]
        val itemView = holder.itemView
        // The tag is rewritten on every bind, so a recycled card reports the position it now
        // shows.
        itemView.tag = position

        val head = itemView.find<AppCompatImageView>(R.id.aiv_head)
        // A draft keeps its cover as a local file path or a url; only the first of a list is shown.
        val cover = if (TextUtils.isEmpty(bean.head_pic)) null else bean.head_pic.split(",")[0]
        if (cover != null) {
            // Loads the bitmap at its original size into a DraftHeadTarget built with this adapter
            // and the holder; pic_fill shows while loading and on failure.
            Glide.with(context).asBitmap().load(cover)
                .placeholder(R.drawable.pic_fill).error(R.drawable.pic_fill)
                .into<DraftHeadTarget>(DraftHeadTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, this, holder))
        } else {
            head.setImageResource(R.drawable.pic_fill)
        }

        val avatar = itemView.find<AppCompatImageView>(R.id.aiv_avatar)
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(context).load(avatarUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(avatar)
        } else {
            // With no avatar url, the default drawable still goes through Glide with the same
            // circle crop. It looks like a real avatar and replaces any earlier request on that
            // view.
            Glide.with(context).load(R.drawable.ic_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(avatar)
        }
        itemView.find<TextView>(R.id.tv_username).text = nickname ?: ""
        itemView.find<TextView>(R.id.tv_article).text = bean.title ?: ""
        // Only article_type 2 shows the aiv_video_bz mark; any other value hides it.
        itemView.find<View>(R.id.aiv_video_bz).visibility = if (bean.article_type == 2) View.VISIBLE else View.GONE

        // Drafts have no status, failure note or read count.
        itemView.find<View>(R.id.ll_fail_tips).visibility = View.GONE
        itemView.find<View>(R.id.ll_status).visibility = View.GONE
        itemView.find<View>(R.id.tv_read_count).visibility = View.INVISIBLE

        val action = itemView.find<TextView>(R.id.tv_like)
        action.visibility = View.VISIBLE
        action.text = context.getString(R.string.delete)
        // Removes the like icon so the slot reads as a plain delete button; the button's tag
        // carries the position.
        action.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        action.tag = position
        action.setOnClickListener(LikeClickListener2(this, holder))

        itemView.setOnClickListener(ItemClickListener2(this))
    }

    /** findViewById for views the card layout always has. */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
