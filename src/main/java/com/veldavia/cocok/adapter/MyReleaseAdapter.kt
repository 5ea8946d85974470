/*
 * Binds a list of article records to two-column cards showing a cover image, an author avatar, the
 * title, the author name, the like count and, when the constructor flag is true, the publishing
 * status. onBindViewHolder sizes each cover from width and height read out of its URL where it
 * can, and otherwise hands the load to a custom target that gets the adapter, holder, bean and
 * position. Tapping like and tapping the card go to listener objects built with the same four
 * values. doArticleLike sends the like request, and onRefreshData and onLoadMoreData replace or
 * extend the shared articleBeans list. The context is captured in onCreateViewHolder, which
 * RecyclerView calls before any bind.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veldavia.cocok.R
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnViewClickListener
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ScreenUtils
import com.veldavia.cocok.utils.StringUtils
import kotlinx.android.synthetic.main.item_my_release_publish_layout.view.*

@Suppress("DEPRECATION")
class MyReleaseAdapter(var articleBeans: ArrayList<ArticleBean>,var boolean:Boolean,var onClickCallback:OnViewClickListener) : RecyclerView.Adapter<MyReleaseAdapter.Holder>() {

    // Center-crops, then rounds the corners by 6dp, and is applied to every cover load so covers
    // look the same on all three paths.
    private val requestOptions:RequestOptions = RequestOptions().transforms(CenterCrop(),RoundedCorners(ScreenUtils.dpToPx(MyApplication.getContext(),6f)))
    // Card width for two columns with three 7dp gaps, using integer division: a 1080 px screen
    // with 7dp as 21 px gives (1080 - 63) / 2 = 508.
    var imageViewWidth:Int = (ScreenUtils.getScreenWidth(
        MyApplication.getContext()
    ) - ScreenUtils.dpToPx(MyApplication.getContext(),7f)*3)/2
    var corners:Float = ScreenUtils.dpToPx(MyApplication.getContext(),4f).toFloat()

    // Assigned from the parent in onCreateViewHolder and read by every bind, so binding relies on
    // a holder having been created first.
    lateinit var context: Context
    var isLikeUI:Boolean = false
    // Can be written only through setOnItemClickCallback, so outside code cannot clear it.
    var onItemClickCallback:OnItemClickCallback? = null
        private set

    /** A listener that also takes the primary and secondary clicks of an item. */
    interface OnItemClickListener : OnViewClickListener {
        fun onPrimaryClick(view: View, tag: String, position: Int)
        fun onSecondaryClick(view: View?, content: String, position: Int)
        /**
         * The empty default body lets implementers supply only the primary and secondary click
         * handlers.
         */
        override fun onViewClick(view: View?) {}
    }

    fun setIsLikeUI(isLikeUI: Boolean) {
        this.isLikeUI = isLikeUI
    }

    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback
    }

    override fun getItemCount(): Int {
        return articleBeans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_my_release_publish_layout,parent,false))
    }

    // Clears and refills the same list object instead of replacing it, then redraws everything.
    fun onRefreshData(list:ArrayList<ArticleBean>) {
        articleBeans.clear()
        articleBeans.addAll(list)
        notifyDataSetChanged()
    }

    fun onLoadMoreData(list: ArrayList<ArticleBean>) {
        articleBeans.addAll(list)
        // The insert range starts at the old size; with 10 items and 5 appended, the size becomes
        // 15 and the range is index 10, count 5.
        notifyItemRangeInserted(articleBeans.size - list.size,list.size)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = articleBeans[position]

        // Stores the bound position on the card view as its tag.
        holder.itemView.tag = position

        // Resets the failure tip on each bind so that only status 1 below shows it again.
        holder.itemView.ll_fail_tips.visibility = View.GONE

        if (!TextUtils.isEmpty(bean.head_pic)) {
            val headUrl = bean.head_pic
            // head_pic may hold several comma-separated URLs, and only the first one is displayed.
            val urls = headUrl.split(",")

            val url = urls[0]

            // The size fast path runs only when the URL has a query string that names both width
            // and height.
            if (url.contains("?") && url.contains("width") && url.contains("height")) {
                val params = HashMap<String,Int>()

                var w = 0
                var h = 0

                // The image size is read from the url's width/height query parameters
                try {
                    val parStr = url.substring(url.indexOf("?")+1)
                    val pars = parStr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (par in pars) {
                        val l = par.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Each key=value pair becomes an Int entry; a pair with no value or a
                        // non-numeric value throws, and the catch below turns that into 0 x 0.
                        params[l[0]] = Integer.valueOf(l[1])
                    }

                    // A missing key makes !! throw, which is also caught and leads to the
                    // target-based load.
                    w = params["width"]!!
                    h = params["height"]!!

                    // For "?width=300&height=450", w and h are 300 and 450 before
                    // ScreenUtils.dpToPx is applied.
                    w = ScreenUtils.dpToPx(context,w)
                    h = ScreenUtils.dpToPx(context,h)
                } catch (e:Exception) {
                    w = 0
                    h = 0
                }

                // The override height keeps the image's aspect ratio at the card width, since h *
                // (W*0.1)/(w*0.1) equals h*W/w; with w=300, h=450 and W=508 the result is 762.
                if (w > 0 && h > 0) {
                    GlideHelper.getRequestManager(MyApplication.getContext())
                        .load(url)
                        .placeholder(R.drawable.ic_zw)
                        .error(R.drawable.ic_zw)
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(imageViewWidth,((h*((imageViewWidth*0.1).toFloat()/(w*0.1).toFloat())).toInt()))
                        .into(holder.itemView.aiv_head)
                } else {
                    // No usable size was found, so the bitmap goes to ReleaseHeadImageTarget with
                    // unset dimensions, together with the adapter, holder, bean and position.
                    GlideHelper.getRequestManager(context)
                        .asBitmap()
                        .load(url)
                        .placeholder(R.drawable.ic_zw)
                        .error(R.drawable.ic_zw)
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(ReleaseHeadImageTarget(Int.MIN_VALUE,Int.MIN_VALUE,this,holder,bean,position))
                }
            } else {
                // Used when the URL has no size query, with the same arguments as the branch above
                // but passed to ReleaseHeadImageTargetCopy.
                GlideHelper.getRequestManager(context)
                    .asBitmap()
                    .load(urls[0])
                    .placeholder(R.drawable.ic_zw)
                    .error(R.drawable.ic_zw)
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ReleaseHeadImageTargetCopy(Int.MIN_VALUE,Int.MIN_VALUE,this,holder,bean,position))
            }

        } else {
            // With no cover URL, the placeholder is drawn at a fixed 2:3 ratio, its height being
            // 1.5 times the card width.
            GlideHelper.getRequestManager(MyApplication.getContext())
                .load(R.drawable.ic_zw)
                .apply(requestOptions)
                .override(imageViewWidth,(imageViewWidth*1.5).toInt())
                .into(holder.itemView.aiv_head)
        }

        if (!TextUtils.isEmpty(bean.icon)) {
            // The avatar is cropped to a circle, and the default avatar drawable stands in when no
            // icon URL is present.
            GlideHelper.getRequestManager(context)
                .load(bean.icon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.itemView.aiv_avatar)
        } else {
            GlideHelper.getRequestManager(context)
                .load(R.drawable.ic_default_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.itemView.aiv_avatar)
        }

        // Article type 2 shows the overlay view aiv_video_bz, and any other type hides it.
        if (bean.article_type == 2) {
            holder.itemView.aiv_video_bz.visibility = View.VISIBLE
        } else {
            holder.itemView.aiv_video_bz.visibility = View.GONE
        }

        holder.itemView.tv_article.text = bean.title

        if (bean.name != null) {
            // A name made only of digits goes to StringUtils.hideMiddle; for an 11-digit name the
            // arguments are 3 and 7.
            if (bean.name.matches(Regex("^[0-9]*$"))) {
                holder.itemView.tv_username.text = StringUtils.hideMiddle(bean.name,3,bean.name.length-4)
            } else {
                holder.itemView.tv_username.text = bean.name
            }
        }

        // A zero like count shows no number rather than "0".
        if (bean.like_count == 0) {
            holder.itemView.tv_like.text = ""
        } else {
            holder.itemView.tv_like.text = bean.like_count.toString()
        }

        // is_like 1 selects the checked icon and the primary colour, and any other value selects
        // the normal grey state.
        if (bean.is_like == 1) {
            holder.itemView.tv_like.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.itemView.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_m_check,0,0,0)
        } else {
            holder.itemView.tv_like.setTextColor(ContextCompat.getColor(context, R.color.color_979A9F))
            holder.itemView.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_m_normal,0,0,0)
        }

        holder.itemView.tv_like.setOnClickListener(ReleaseLikeClickListener(this,holder,bean,position))

        // Status views change only when the constructor flag is true; with the flag false, or a
        // status outside 1 to 4, they stay as the layout or an earlier bind left them.
        if (boolean) {
            when (bean.article_status) {
                1 -> {
                    // Status 1 is the only case that shows the failure tip; its message text is
                    // replaced only when fail_message is non-empty.
                    holder.itemView.ll_fail_tips.visibility = View.VISIBLE
                    holder.itemView.ll_status.visibility = View.GONE
                    holder.itemView.tv_status.text = context.getString(R.string.fail)
                    holder.itemView.tv_status.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    if (!TextUtils.isEmpty(bean.fail_message)) {
                        holder.itemView.tv_fail_tips.text = bean.fail_message
                    }

                    // Statuses 1, 2 and 3 hide the like and read counts with INVISIBLE, so the
                    // card keeps its layout space.
                    holder.itemView.tv_like.visibility = View.INVISIBLE

                    holder.itemView.tv_read_count.visibility = View.INVISIBLE
                }
                2 -> {
                    holder.itemView.ll_status.visibility = View.GONE
                    holder.itemView.tv_status.text = context.getString(R.string.draft)
                    holder.itemView.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                    holder.itemView.ll_fail_tips.visibility = View.GONE

                    holder.itemView.tv_like.visibility = View.INVISIBLE

                    holder.itemView.tv_read_count.visibility = View.INVISIBLE
                }
                3 -> {
                    holder.itemView.ll_status.visibility = View.GONE
                    holder.itemView.tv_status.text = context.getString(R.string.under_review)
                    holder.itemView.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                    holder.itemView.ll_fail_tips.visibility = View.GONE

                    holder.itemView.tv_like.visibility = View.INVISIBLE

                    holder.itemView.tv_read_count.visibility = View.INVISIBLE
                }
                4 -> {
                    // Status 4 shows the status row and the likes, and shows the read count only
                    // when it is above zero.
                    holder.itemView.ll_status.visibility = View.VISIBLE
                    holder.itemView.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                    holder.itemView.ll_fail_tips.visibility = View.GONE

                    holder.itemView.tv_like.visibility = View.VISIBLE

                    if (bean.read_count > 0) {
                        holder.itemView.tv_read_count.visibility = View.VISIBLE
                        holder.itemView.tv_read_count.text = bean.read_count.toString()
                    } else {
                        holder.itemView.tv_read_count.visibility = View.INVISIBLE
                    }
                }
            }
        }

        holder.itemView.setOnClickListener(ReleaseActionClickListener(this,holder,bean,position))
    }

    fun doArticleLike(position: Int,articleId:String,like:Int,likeView:View) {
        // Sends article_id and like as JSON parameters on a GET to the like endpoint; LikeCallback
        // receives the adapter, the tapped view and the requested value.
        val params = JSONObject()

        params["article_id"] = articleId
        params["like"] = like

        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_LIKE_URL)
            .params(params)
            .enqueue(LikeCallback(this,likeView,like))
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position
    }

    // Item ids are just positions, so they change when items are inserted before them.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

     // A plain holder; views are reached through the synthetic properties on itemView.
     class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
