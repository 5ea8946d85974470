/*
 * Shows a list of articles, each row with a cover image, a round author avatar, a video badge, the
 * title, the author name and a like count with its state. The adapter keeps the caller's list as
 * its data, replaces it with onRefreshData or appends to it with onLoadMoreData, and
 * onBindViewHolder reads articleBeans[position] for every row. Tapping the like area calls
 * doArticleLike, which sends the request and, on success, updates both the stored article and the
 * row's text and icon. A long press shows a dislike overlay, and its button hands the tapped view
 * to onItemDislikeClick. context is set in onCreateViewHolder, so binding and the like callbacks
 * depend on a holder having been created first.
 */
package com.veldavia.cocok.adapter

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.veldavia.cocok.R
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.listener.OnItemClickCallback
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.HttpError
import com.veldavia.cocok.net.RequestCallBack
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.StringUtils

/**
 * The constructor list is stored by reference, not copied, so onRefreshData and onLoadMoreData
 * change the caller's own list as well.
 */
class CommunityAdapter(articleBeans: ArrayList<ArticleBean>, onItemClickCallback: OnItemClickCallback) :
        RecyclerView.Adapter<CommunityAdapter.Holder>() {
    /**
     * Cover width in pixels: half of what is left after three 7dp gaps are taken from the screen
     * width; for example, a 1080px screen at density 3 gives (1080 - 63) / 2 = 508 with integer
     * division.
     */
    var imageViewWidth: Int
    var articleBeans: ArrayList<ArticleBean>
    var onItemClickCallback: OnItemClickCallback
    /**
     * Reading this before onCreateViewHolder has run throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var corners: Float
    /**
     * Stays null until setOnItemDislikeClick is called; while it is null, the safe call makes taps
     * on the dislike button do nothing.
     */
    var onItemDislikeClick: OnItemDislikeClick? = null
        private set

    private var requestOptions: RequestOptions

    init {
        this.articleBeans = articleBeans
        this.onItemClickCallback = onItemClickCallback
        // The image is center-cropped first and its corners are then rounded by 6dp, so the
        // rounding applies to the cropped frame.
        val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(ScreenUtils2.dp2px(MyApplication.getContext(), 6f)))
        this.requestOptions = options
        this.corners = ScreenUtils2.dp2px(MyApplication.getContext(), 4f).toFloat()
        this.imageViewWidth = (ScreenUtils2.getScreenWidth(MyApplication.getContext()) - ScreenUtils2.dp2px(MyApplication.getContext(), 7f) * 3) / 2
    }

    override fun getItemCount(): Int {
        return articleBeans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.new_item_community_list_layout, parent, false)
        return Holder(view)
    }

    fun onRefreshData(list: ArrayList<ArticleBean>) {
        this.articleBeans.clear()
        this.articleBeans.addAll(list)
        // Replaces the whole content, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun onLoadMoreData(list: ArrayList<ArticleBean>) {
        this.articleBeans.addAll(list)
        // The range starts at the old size; for example, 10 items plus 5 new ones gives a size of
        // 15 and an insert at 10 with a count of 5, while an empty list inserts nothing.
        this.notifyItemRangeInserted(this.articleBeans.size - list.size, list.size)
    }

    fun setOnItemDislikeClick(onItemDislikeClick: OnItemDislikeClick) {
        this.onItemDislikeClick = onItemDislikeClick
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var articleBean = articleBeans[position]
        // The tag holds the article currently bound to the row.
        holder.itemView.tag = articleBean
        val fl_dislike: FrameLayout = holder.itemView.findViewById<FrameLayout>(R.id.fl_dislike)
        // Hides the overlay on every bind, so an overlay opened by a long press does not stay open
        // after a rebind.
        fl_dislike.visibility = View.GONE
        val element = articleBean
        if (!TextUtils.isEmpty(element.head_pic)) {
            val pic = element.head_pic
            // head_pic may hold several comma-separated URLs; only the first one is shown.
            val pics = pic.split(",")
            var fristPic = pics[0]
            var width = 0
            var height = 0
            // 图片地址带有 width、height 参数时按参数计算显示高度
            if (fristPic.contains("?") && fristPic.contains("width") && fristPic.contains("height")) {
                try {
                    // For a URL like "...?width=300&height=400", this yields width 300 and height
                    // 400, which are then converted from dp to px. A non-integer value, a pair
                    // without a value or a missing key throws here.
                    val substring = fristPic.substring(fristPic.indexOf("?") + 1)
                    val split = substring.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val dataMap = HashMap<String, Int?>()

                    for (param in split) {
                        val keyValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        dataMap[keyValue[0]] = Integer.valueOf(keyValue[1])
                    }
                    width = dataMap["width"]!!
                    height = dataMap["height"]!!
                    width = ScreenUtils2.dp2pxFromInt(context, width)
                    height = ScreenUtils2.dp2pxFromInt(context, height)
                } catch (e: Exception) {
                    // A width of 0 sends the row to the fallback that measures the downloaded
                    // bitmap.
                    width = 0
                }

                if (width > 0 && height > 0) {
                    // The 0.1 factors cancel out, so h = height * imageViewWidth / width; for
                    // example, 400px * 508 / 300px ≈ 677.
                    val h = height * ((imageViewWidth * 0.1).toFloat() / (width * 0.1).toFloat())
                    GlideHelper.getRequestManager(MyApplication.getContext()).load(fristPic)
                            .placeholder(R.drawable.ic_zw)
                            .error(R.drawable.ic_zw)
                            .apply(requestOptions)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .override(imageViewWidth, h.toInt())
                            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head))
                } else {
                    // Int.MIN_VALUE is Glide's original-size marker, so the bitmap is decoded at
                    // full size and then loaded a second time into the view at the computed
                    // height.
                    GlideHelper.getRequestManager(context)
                            .asBitmap()
                            .load(fristPic)
                            .placeholder(R.drawable.ic_zw)
                            .error(R.drawable.ic_zw)
                            .apply(requestOptions)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                    val imageWidth = bitmap.width
                                    val imageHeight = bitmap.height
                                    // The height keeps the bitmap's aspect ratio at the cover
                                    // width; for example, a 1000×500 bitmap gives 508 * 500 / 1000
                                    // = 254.
                                    val h = imageViewWidth * imageHeight.toFloat() / imageWidth.toFloat()
                                    GlideHelper.getRequestManager(context)
                                            .load(bitmap)
                                            .placeholder(R.drawable.ic_zw)
                                            .error(R.drawable.ic_zw)
                                            .apply(requestOptions)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .override(imageViewWidth, h.toInt())
                                            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head))
                                }
                            })
                }
            } else {
                // URLs without size parameters take this path, which is the same as the fallback
                // except that requestOptions is not applied, so no crop or rounding is done.
                GlideHelper.getRequestManager(context)
                        .asBitmap()
                        .load(pics[0])
                        .placeholder(R.drawable.ic_zw)
                        .error(R.drawable.ic_zw)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                val imageWidth = bitmap.width
                                val imageHeight = bitmap.height
                                val h = imageViewWidth * imageHeight.toFloat() / imageWidth.toFloat()
                                GlideHelper.getRequestManager(context)
                                        .load(bitmap)
                                        .placeholder(R.drawable.ic_zw)
                                        .error(R.drawable.ic_zw)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .override(imageViewWidth, h.toInt())
                                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_head))
                            }
                        })
            }
        }
        if (!TextUtils.isEmpty(element.icon)) {
            // CircleCrop makes the avatar round.
            GlideHelper.getRequestManager(context)
                    .load(element.icon)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_avatar))
        }

        // Type 2 marks a video article, which shows the badge; every other type hides it.
        if (element.article_type == 2) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_video_bz).visibility = View.VISIBLE
        } else
            holder.itemView.findViewById<AppCompatImageView>(R.id.aiv_video_bz).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_article).setText(element.title)

        if (element.name != null) {
            val userName = element.name
            // 纯数字的用户名隐藏部分字符后显示
            val p = Regex("^[0-9]*$")
            // The pattern also matches an empty name, because `*` allows zero digits.
            if (p.matches(userName)) {
                holder.itemView.findViewById<TextView>(R.id.tv_username).setText(StringUtils.mask(userName, 3, userName.length - 4))
            } else
                holder.itemView.findViewById<TextView>(R.id.tv_username).setText(element.name)

        }

        // A count of zero is shown as blank text, not "0"; doArticleLike depends on this when it
        // parses the text back.
        if (element.like_count == 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_like).setText("")
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_like).setText(element.like_count.toString())
        }
        if (element.is_like == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_like)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            holder.itemView.findViewById<TextView>(R.id.tv_like)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_m_check, 0, 0, 0)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_like)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_979A9F))
            holder.itemView.findViewById<TextView>(R.id.tv_like)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_m_normal, 0, 0, 0)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.ll_like_reply).setOnClickListener {
            // Sends the opposite of the stored is_like. The position and article are fixed at bind
            // time, and the tapped container is passed so the callback can find tv_like inside it.
            doArticleLike(position, articleBean.article_id.toString(), if (articleBean.is_like == 1) 0 else 1, it)
        }
        // Passes the position fixed at bind time, not the holder's current adapter position.
        holder.itemView.setOnClickListener { onItemClickCallback.onItemClick(position, it) }
        holder.itemView.findViewById<FrameLayout>(R.id.fl_dislike).setOnClickListener {
            holder.itemView.findViewById<FrameLayout>(R.id.fl_dislike).visibility = View.GONE
        }
        // The listener only receives the view, so the position travels in its tag.
        holder.itemView.findViewById<TextView>(R.id.tv_dislike).tag = position
        holder.itemView.findViewById<TextView>(R.id.tv_dislike).setOnClickListener { onItemDislikeClick?.onDislikeClick(it) }
        holder.itemView.setOnLongClickListener {
            holder.itemView.findViewById<FrameLayout>(R.id.fl_dislike).visibility = View.VISIBLE
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            true
        }
    }


    /**
     * The holder caches no child views; each access does its own findViewById.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemDislikeClick {
        /**
         * The argument is the tapped tv_dislike view, whose tag holds the row position.
         */
        fun onDislikeClick(positon: View)
    }

    /**
     * 文章点赞
     */
    fun doArticleLike(position: Int, articleId: String, like: Int, likeView: View) {
        // The body carries the article id and the action, where 1 means like and 0 means unlike.
        val paramObject = JSONObject()
        paramObject["article_id"] = articleId
        paramObject["like"] = like
        // On success the stored article takes the new is_like and like_count, so the next tap
        // sends the opposite action and a rebind shows the same values.
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_LIKE_URL)
                .params(paramObject)
                .execute(object : RequestCallBack() {
                    // 点赞结果回调
                    override fun onRequestComplete(`object`: Any) {
                        // Keeps the model in line with the server, so a later rebind shows the
                        // same state as the view changed below.
                        articleBeans[position].is_like = like
                        articleBeans[position].like_count += if (like == 1) 1 else -1
                        if (like == 1) {
                            // The displayed count is read back from the view rather than the
                            // model; for example, "5" becomes "6", and blank text fails to parse,
                            // so the catch shows "1".
                            val num = likeView.findViewById<TextView>(R.id.tv_like).text.toString().trim { it <= ' ' }
                            try {
                                val countNum = Integer.valueOf(num)
                                likeView.findViewById<TextView>(R.id.tv_like).text = (countNum + 1).toString()
                            } catch (e: Exception) {
                                likeView.findViewById<TextView>(R.id.tv_like).text = "1"
                            }

                            likeView.findViewById<TextView>(R.id.tv_like).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            likeView.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_m_check, 0, 0, 0)
                        } else {
                            val num = likeView.findViewById<TextView>(R.id.tv_like).text.toString().trim { it <= ' ' }
                            try {
                                val countNum = Integer.valueOf(num)
                                // Going from "1" to zero shows blank text, matching the zero rule
                                // used when binding.
                                if (countNum - 1 == 0) {
                                    likeView.findViewById<TextView>(R.id.tv_like).text = ""
                                } else {
                                    likeView.findViewById<TextView>(R.id.tv_like).text = (countNum - 1).toString()
                                }
                            } catch (e: Exception) {
                                // Text that cannot be parsed also ends up blank when unliking.
                                likeView.findViewById<TextView>(R.id.tv_like).text = ""
                            }

                            likeView.findViewById<TextView>(R.id.tv_like).setTextColor(ContextCompat.getColor(context, R.color.color_979A9F))
                            likeView.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_m_normal, 0, 0, 0)
                        }
                    }

                    override fun onRequestError(error: HttpError) {
                        // 请求失败时点赞状态保持不变
                    }
                })
    }
}
