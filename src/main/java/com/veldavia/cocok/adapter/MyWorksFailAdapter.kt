/*
 * Shows a caller-owned list of ArticleBean that failed review on the published-works card.
 * onRefreshData loads the first page and onLoadMoreData appends later ones. onCreateViewHolder
 * sets the context and card sizes used by binding and by the image target, so binding must follow
 * holder creation. Each card hands its position straight to its click and image helpers at bind
 * time. The delete button reaches actionListener with ACTION_DELETE through likeCallback.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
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
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnViewClickListener

/**
 * Two-column grid of the user's works that failed review, on the published-works card
 * (item_my_release_publish_layout) with the failure note shown. Tapping a card reports its
 * position to itemClickListener; the card's action button (the like slot) reports
 * (position, 1) to actionListener, type 1 meaning "delete".
 */
class MyWorksFailAdapter(
    val articleBeans: ArrayList<ArticleBean>,
    private val itemClickListener: (Int) -> Unit,
    private val actionListener: (Int, Int) -> Unit
) : RecyclerView.Adapter<MyWorksFailAdapter.Holder>() {

    /** Told about the action button of a card: its position and the button. */
    fun interface LikeCallback {
        fun onLike(position: Int, view: View?)
    }

    /**
     * Set by onCreateViewHolder from the parent; reading it before the first holder exists throws,
     * as for any lateinit.
     */
    lateinit var context: Context

    /** Card width in pixels: half the list width less the gaps; set when the first card is made. */
    var imageViewWidth: Int = 0
        private set

    /** Corner radius of the cover in pixels (4dp). */
    var corners: Float = 0f
        private set

    /** Card tap: the card's tag holds its position. */
    var viewClickListener: OnViewClickListener? = OnViewClickListener { view -> itemClickListener(view.tag as Int) }

    /**
     * Ignores the button view; every press reports ACTION_DELETE with the position.
     */
    val likeCallback: LikeCallback = LikeCallback { position, _ -> actionListener(position, ACTION_DELETE) }

    /** Replaces the list with a first page. */
    fun onRefreshData(list: ArrayList<ArticleBean>) {
        // Passing the adapter's own list would otherwise clear it before the copy, so only the
        // refresh runs in that case.
        if (list !== articleBeans) {
            articleBeans.clear()
            articleBeans.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Appends a further page. */
    fun onLoadMoreData(list: ArrayList<ArticleBean>) {
        // Example: with 20 items and a page of 10, rows 20 to 29 are announced as inserted; an
        // empty page announces none.
        val start = articleBeans.size
        articleBeans.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = articleBeans.size

    /**
     * The id is just the position, so it changes when earlier items are removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val metrics = context.resources.displayMetrics
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, metrics).toInt()
        // Same sizing as the drafts grid: at 1080 px and density 3 this is (1080 - 21 * 3) / 2 =
        // 508 px.
        imageViewWidth = (metrics.widthPixels - gap * 3) / 2
        corners = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics)
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_my_release_publish_layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = articleBeans[position]
        val itemView = holder.itemView
        itemView.tag = position

        val head = itemView.find<AppCompatImageView>(R.id.aiv_head)
        if (!TextUtils.isEmpty(bean.head_pic)) {
            // Only the first picture of a comma-separated list is shown.
            Glide.with(context).asBitmap().load(bean.head_pic.split(",")[0])
                .placeholder(R.drawable.ic_zw).error(R.drawable.ic_zw)
                .into<FailHeadImageTarget>(FailHeadImageTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, this, holder, position))
        } else {
            head.setImageResource(R.drawable.ic_zw)
        }

        val avatar = itemView.find<AppCompatImageView>(R.id.aiv_avatar)
        // A missing icon loads the default avatar through Glide with the same circle crop, which
        // replaces any earlier request on the view.
        if (TextUtils.isEmpty(bean.icon)) {
            Glide.with(context).load(R.drawable.ic_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(avatar)
        } else {
            Glide.with(context).load(bean.icon).apply(RequestOptions.bitmapTransform(CircleCrop())).into(avatar)
        }
        itemView.find<TextView>(R.id.tv_username).text = bean.name ?: ""
        itemView.find<TextView>(R.id.tv_article).text = bean.title ?: ""
        // Only article_type 2 shows the aiv_video_bz mark; any other value hides it.
        itemView.find<View>(R.id.aiv_video_bz).visibility = if (bean.article_type == 2) View.VISIBLE else View.GONE

        // The status text gets the fail string and the primary colour, but its container ll_status
        // is hidden on these cards.
        val status = itemView.find<TextView>(R.id.tv_status)
        status.text = context.getString(R.string.fail)
        status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        itemView.find<View>(R.id.ll_status).visibility = View.GONE
        val failTips = itemView.find<TextView>(R.id.tv_fail_tips)
        // The note shows only when fail_message is non-empty. Both branches set visibility, since
        // a recycled card keeps its old state.
        if (TextUtils.isEmpty(bean.fail_message)) {
            itemView.find<View>(R.id.ll_fail_tips).visibility = View.GONE
        } else {
            itemView.find<View>(R.id.ll_fail_tips).visibility = View.VISIBLE
            failTips.text = bean.fail_message
        }
        itemView.find<View>(R.id.tv_read_count).visibility = View.INVISIBLE

        val action = itemView.find<TextView>(R.id.tv_like)
        action.visibility = View.VISIBLE
        action.text = context.getString(R.string.delete)
        action.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Unlike the card, whose position travels in its tag, the button's position is handed to
        // FailLikeClickListener directly at bind time.
        action.setOnClickListener(FailLikeClickListener(this, holder, position))

        itemView.setOnClickListener(FailItemClickListener(this))
    }

    /** findViewById for views the card layout always has. */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /** Action type reported by the card's button: delete the work. */
        const val ACTION_DELETE = 1
    }
}
