/*
 * Binds VideoBean.VideoInfoBean items from the inherited list to item_view_pager pages of a
 * short-video feed. For each row it loads the author avatar, builds one two-size text block from
 * title and content, shows the comment count and the like and collect states, and wires click,
 * touch and layout listeners. Most of those listeners get only this adapter; the fold and expand
 * ones also get the holder. Like and collect requests go to the server through HttpEngine with the
 * article id and a flag. Callers install the comment-item listener, action callback and position
 * listener through setters.
 */
package com.veldavia.cocok.videomanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.d.a.l_2;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.listener.CommentItemActionListener;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.ScreenUtils2;

/**
 * 短视频播放界面适配器
 */
public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder, VideoBean.VideoInfoBean> {

    public static final String TAG = "LittleVideoListAdapter";
    //项目监听
    CommentItemActionListener bottomActionListener;
    //播放位置变化接口
    private PositionChangedListener positionListener;
    /**
     * Package-visible, unlike positionListener, so other classes in this package can read it; set
     * through setActionCallback.
     */
    ActionCallback actionCallback;
    //内容最大高度
    private int maxHeight;

    /**
     * Replaces any previously set listener; passing null stores null.
     */
    public void setOnVideoBottomActionListener(CommentItemActionListener listener) {
        bottomActionListener = listener;
    }

    public LittleVideoListAdapter(Context context) {
        super(context);
        // Computed once per adapter; multiplying before dividing keeps precision, e.g. a 1921 px
        // screen gives 3842 / 3 = 1280 after integer truncation.
        maxHeight = ScreenUtils2.getScreenHeight(context) * 2 / 3;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's root LayoutParams are resolved against it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
        return new LittleVideoListAdapter.MyHolder(inflate);
    }

    //点赞视频
    final void likeArticle(String id, int like, View v) {
        // Sends article_id and the like flag through the fluent HttpEngine.get builder; the reply
        // goes to a LikeListCallback holding this adapter.
        JSONObject data = new JSONObject();
        data.put("article_id", id);
        data.put("like", like);
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_LIKE_URL)
                .params(data).execute(new LikeListCallback(this));
    }

    //收藏视频
    final void collectArticle(String id, int store, View v) {
        // Same request shape as likeArticle but with a store flag, sent through HttpEngine.send
        // with an explicit GET method; the reply goes to a CommentListCallback holding this
        // adapter.
        JSONObject data = new JSONObject();
        data.put("article_id", id);
        data.put("store", store);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_STORE_URL, "GET", data, new CommentListCallback(this));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The base bind runs first, so anything set below overrides it for the same views.
        super.onBindViewHolder(holder, position);
        //获取视频资源
        VideoBean.VideoInfoBean videoBean = list.get(position);
        //是否官方
        int is_official = videoBean.is_official;
        //评论数量
        int commentCount = videoBean.review_count;
        //是否喜欢
        int is_like = videoBean.is_like;
        //是否收藏
        int is_store = videoBean.is_store;
        //标题
        String title = videoBean.title;
        //作者
        String name = videoBean.name;
        //内容
        String content = videoBean.content;
        //分享链接
        String share_url = videoBean.share_url;
        //头像路径
        String icon = videoBean.icon;

        // The content block scrolls inside its own bounds: height is capped at maxHeight and text
        // at 25 lines, and ScrollingMovementMethod lets the user drag through any overflow.
        holder.contentView.setMaxHeight(maxHeight);
        holder.contentView.setMaxLines(25);
        holder.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A non-empty icon URL is loaded into both the cover and the compact avatar with the same
        // request options; null or empty falls back to the default avatar drawable for both, which
        // also replaces any image left from a recycled row.
        if (!TextUtils.isEmpty(icon)) {
            GlideHelper.getRequestManager(context)
                    .load(icon)
                    .a(g_2.a(new l_2()))
                    .a(holder.coverImage);
            GlideHelper.getRequestManager(context)
                    .load(icon)
                    .a(g_2.a(new l_2()))
                    .a(holder.avatarImage);
        } else {
            GlideHelper.getRequestManager(context)
                    .a(Integer.valueOf(R.drawable.ic_edit_info_avatar))
                    .a(g_2.a(new l_2()))
                    .a(holder.coverImage);
            GlideHelper.getRequestManager(context)
                    .a(Integer.valueOf(R.drawable.ic_edit_info_avatar))
                    .a(g_2.a(new l_2()))
                    .a(holder.avatarImage);
        }

        holder.authorName.setText(name);
        holder.authorNameCompact.setText(name);
        // Make different text sizes in same textView.
        SpannableStringBuilder splitContent = new SpannableStringBuilder();
        // The true flag makes AbsoluteSizeSpan use dip rather than pixels, so the title is 15 dip;
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either edge.
        SpannableString tempSpan1 = new SpannableString(title);
        tempSpan1.setSpan(
                new AbsoluteSizeSpan(15, true),
                0,
                title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        splitContent.append(tempSpan1);
        // Content is added at 13 dip only when non-empty, so a title-only item has no trailing
        // newline. Example: title "Hi" and content "ok" give "Hi\nok", with the 15 dip span over
        // 0–2 and the 13 dip span over 3–5.
        if (!TextUtils.isEmpty(content)) {
            SpannableString tempSpan2 = new SpannableString(content);
            tempSpan2.setSpan(
                    new AbsoluteSizeSpan(13, true),
                    0,
                    content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            splitContent.append("\n").append(tempSpan2);
        }

        // The same spanned text feeds both the title view and the scrollable content view.
        holder.titleView.setText(splitContent);
        holder.contentView.setText(splitContent);
        // A count of zero or below hides the whole badge and clears its text, so a recycled row
        // shows no old number.
        if (commentCount > 0) {
            holder.commentCountView.setText(commentCount + "");
            holder.commentCountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentCountView.setText("");
            holder.commentCountLayout.setVisibility(View.GONE);
        }

        // Only the value 1 counts as liked; any other value shows the normal icon. is_store below
        // follows the same rule.
        if (is_like == 1) {
            holder.likeIcon.setBackgroundResource(R.drawable.ic_like_b_check);
        } else {
            holder.likeIcon.setBackgroundResource(R.drawable.ic_video_like_b_normal);
        }

        if (is_store == 1) {
            holder.collectIcon.setBackgroundResource(R.drawable.ic_collect_check);
        } else {
            holder.collectIcon.setBackgroundResource(R.drawable.ic_video_collect_normal);
        }
        //评论
        holder.commentLayout.setTag(position);
        // Each clickable view is tagged with the bound position, and a new listener built with
        // only this adapter is set on each bind, so the tag is the row data stored on the view
        // next to it.
        holder.commentLayout.setOnClickListener(new CommentClickListener(this));

        //留言
        holder.replyButton.setTag(position);
        holder.replyButton.setOnClickListener(new ItemClickListener(this));
        //点赞视频
        holder.likeIcon.setTag(position);
        holder.likeIcon.setOnClickListener(new LikeClickListener(this));
        //收藏
        holder.collectIcon.setTag(position);
        holder.collectIcon.setOnClickListener(new CollectClickListener(this));
        //分享
        holder.shareLayout.setTag(position);
        holder.shareLayout.setOnClickListener(new ActionClickListener(this));
        //视频返回
        holder.backButton.setOnClickListener(new ReloadClickListener(this));
        // The mask, expand button and fold label start hidden on every bind, so a recycled view
        // does not keep the previous row's expanded state.
        holder.bottomMaskLayout.setVisibility(View.GONE);
        holder.expandButton.setVisibility(View.GONE);
        holder.foldLabel.setVisibility(View.GONE);

        // A new global layout listener is added to the title's ViewTreeObserver on each bind. It
        // runs after layout passes, when the title's measured layout exists, and gets the holder
        // so it can change that row's views.
        holder.titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ExpandTextLayoutListener(this, holder)
        );
        // Fold and expand listeners receive both the adapter and the holder; they are the only
        // listeners here tied to a specific row's views.
        holder.foldButton.setOnClickListener(new CollapseClickListener(this, holder));
        holder.expandButton.setOnClickListener(new ExpandClickListener(this, holder));
        holder.titleView.setOnTouchListener(new ListTouchListener(this));
    }

    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Takes the new position as its argument; an implementation is stored in positionListener by
     * the setter below.
     */
    public interface PositionChangedListener {
        void onPositionChanged(int pos);
    }

    public void setPositionChangedListener(PositionChangedListener listener) {
        positionListener = listener;
    }

    public void reset() {
    }

    /**
     * Looks up every row view once, when the holder is created, so binding does not repeat
     * findViewById. getRootView and getThumbView hand the root_view container and the img_thumb
     * image to the base holder type.
     */
    public final class MyHolder extends BaseHolder {
        public FrameLayout playerContainer;
        private ImageView thumbnailImage;
        private TextView titleLabel;
        private ViewGroup rootView;
        private FrameLayout backButton;
        private TextView authorName;
        private AppCompatImageView coverImage;
        TextView titleView;
        TextView expandButton;
        private TextView foldLabel;
        private TextView replyButton;
        private TextView commentCountView;
        View spacerView;
        private LinearLayout infoLayout;
        private AppCompatImageView likeIcon;
        private AppCompatImageView collectIcon;
        private FrameLayout commentCountLayout;
        private FrameLayout commentLayout;
        private FrameLayout shareLayout;
        private AppCompatImageView avatarImage;
        private TextView authorNameCompact;
        private TextView contentView;
        private TextView foldButton;
        FrameLayout bottomMaskLayout;
        LinearLayout expandLayout;
        LinearLayout bottomLayout;
        private FrameLayout fullScreenLayout;


        MyHolder(@NonNull View itemView) {
            super(itemView);
            Log.d(TAG, "new PlayerManager");
            commentCountLayout = itemView.findViewById(R.id.fl_action_comment_num);
            expandLayout = itemView.findViewById(R.id.ll_zk);
            avatarImage = itemView.findViewById(R.id.aiv_avatar_zk);
            authorNameCompact = itemView.findViewById(R.id.tv_name_zk);
            contentView = itemView.findViewById(R.id.tv_content_zk);
            foldButton = itemView.findViewById(R.id.tv_fold_zk);
            bottomMaskLayout = itemView.findViewById(R.id.fl_mb);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            thumbnailImage = itemView.findViewById(R.id.img_thumb);
            playerContainer = itemView.findViewById(R.id.player_view);
            rootView = itemView.findViewById(R.id.root_view);
            backButton = itemView.findViewById(R.id.iv_arrow_back);
            // This id is resolved against com.aliyun.demo.R, unlike every other lookup here, which
            // uses the app's own R.
            authorName = itemView.findViewById(com.aliyun.demo.R.id.tv_name);
            coverImage = itemView.findViewById(R.id.aiv_avatar);
            titleView = itemView.findViewById(R.id.tv_content);
            expandButton = itemView.findViewById(R.id.tv_zk);
            foldLabel = itemView.findViewById(R.id.tv_fold);
            replyButton = itemView.findViewById(R.id.tv_reply);
            commentCountView = itemView.findViewById(R.id.tv_action_comment_num);
            spacerView = itemView.findViewById(R.id.view_space);
            infoLayout = itemView.findViewById(R.id.ll_info);
            likeIcon = itemView.findViewById(R.id.aiv_action_like);
            collectIcon = itemView.findViewById(R.id.aiv_action_collect);
            commentLayout = itemView.findViewById(R.id.fl_action_comment);
            shareLayout = itemView.findViewById(R.id.fl_share);
        }

        @Override
        public ViewGroup getRootView() {
            return rootView;
        }

        @Override
        public ImageView getThumbView() {
            return thumbnailImage;
        }

    }
}
