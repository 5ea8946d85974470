/*
 * Holds one AliPlayer and one TextureView that are reused for every page. startPlay detaches the
 * texture from its previous page, puts it into the target page's holder, stops the player and
 * prepares that page's VideoSourceModel. The adapter's data list and videoList must stay in step
 * position by position, and setData, addModels and removeVideo always change both together.
 * Paging, gestures, surface and player events go to listener objects built with this view. They
 * share the flags isLoadingData, isEnd, paused and hidden.
 */
package com.veldavia.cocok.videomanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipe video feed: one page per video in a RecyclerView that snaps a page at a time, and one
 * shared player whose TextureView moves into the page being played. Pull down refreshes, nearing
 * the end loads more, a tap pauses or resumes, a double tap likes, a long press offers "not
 * interested". The listener classes of this package reach into the fields below.
 */
public class AlivcVideoListView extends FrameLayout {

    static final String TAG = "AlivcVideoListView";
    /**
     * Loaded synchronously on each double tap; if it cannot be loaded, the like is sent without
     * animation.
     */
    private static final String LIKE_ANIMATION = "lottieAnimation/data.json";

    /**
     * Created once in the constructor and reused for every page; config, looping and autoplay are
     * set before any source is given.
     */
    AliPlayer player;
    FrameLayout rootLayout;
    private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    PagerLayoutManager layoutManager;
    LittleVideoListAdapter adapter;
    /**
     * The single render surface. It belongs to at most one page at a time, and startPlay moves it.
     */
    private TextureView textureView;
    /** The long-press overlay with the "not interested" button. */
    View overlayView;
    GestureDetector gestureDetector;
    /** The pages as the player sees them, in the adapter's order. */
    List<VideoSourceModel> videoList = new ArrayList<>();

    /** The page being played. */
    int currentPosition;
    /** The page released while it played, -1 when none. */
    int stopPosition = -1;
    /** The last page has been loaded. */
    boolean isEnd;
    /** A refresh or load-more is under way. */
    boolean isLoadingData;
    /** Paused by a tap. */
    boolean paused;
    /** The screen is not in front. */
    boolean hidden;
    long lastClickTime;
    /** Two touches closer than this (ms) make a double click. */
    long clickInterval = 300;

    /**
     * These four are assigned directly by AlivcVideoPlayView and stay null until then; loadMore
     * and startPlay check their listener for null before calling it.
     */
    IPlayer.OnLoadingStatusListener onLoadingListener;
    ListEventListener refreshDataListener;
    OnTimeExpiredErrorListener timeExpiredErrorListener;
    AlivcVideoPlayView.VideoPlayListener videoPlayListener;

    public AlivcVideoListView(Context context) {
        this(context, null);
    }

    public AlivcVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes this FrameLayout the parent, so the findViewById
        // calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.alivc_video_list_view, this, true);
        rootLayout = findViewById(R.id.own_video_root);
        refreshLayout = findViewById(R.id.own_video_refresh);
        recyclerView = findViewById(R.id.own_video_recycler);
        overlayView = findViewById(R.id.own_video_overlay);

        layoutManager = new PagerLayoutManager(context);
        layoutManager.setOnPageChangeListener(new PagerPageListener(this));
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        overlayView.setOnClickListener(new OverlayHideClickListener(this));
        findViewById(R.id.own_video_dislike).setOnClickListener(new ItemActionClickListener(this));

        // Taps reach the gesture detector through the TextureView of the playing page.
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        // Created here but not added to any layout; startPlay places it into a page.
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new VideoListSurfaceListener(this));
        textureView.setOnTouchListener(new TouchForwardListener(this));
        textureView.setOnLongClickListener(new MoreMenuLongClickListener(this));

        player = AliPlayerFactory.createAliPlayer(context);
        PlayerConfig config = player.getConfig();
        // Clears the rendered frame when the player stops, so the old video's picture does not
        // stay on the reused surface after a page switch.
        config.mClearFrameWhenStop = true;
        player.setConfig(config);
        player.setLoop(true);
        // Autoplay is off, so prepare() alone never starts a video; starting is left to the
        // prepared listener.
        player.setAutoPlay(false);
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setOnRenderingStartListener(new PlayerRenderingListener(this));
        player.setOnLoadingStatusListener(new PlayerLoadingListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
    }

    void setAdapter(LittleVideoListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /** Replaces the pages and goes back to the first one, which plays once it is laid out. */
    void setData(List<VideoBean.VideoInfoBean> videos, boolean end) {
        // Stops first, so the old source is not playing while its pages disappear.
        stopPlay();
        isLoadingData = false;
        isEnd = end;
        refreshLayout.setRefreshing(false);
        // Both lists are cleared together, so positions in videoList keep matching adapter
        // positions.
        adapter.getDataList().clear();
        videoList.clear();
        addModels(videos);
        currentPosition = 0;
        // Resetting to -1 drops any released page from the previous data.
        stopPosition = -1;
        adapter.notifyDataSetChanged();
        // Returns to the top even if the user was far down the old list.
        recyclerView.scrollToPosition(0);
    }

    /** Appends a loaded page of videos. */
    void addMoreData(List<VideoBean.VideoInfoBean> videos, boolean end) {
        isLoadingData = false;
        isEnd = end;
        // The count is read before appending: with 10 pages and 5 new videos, the inserted range
        // is positions 10 to 14.
        int start = adapter.getItemCount();
        addModels(videos);
        adapter.notifyItemRangeInserted(start, videos.size());
    }

    /**
     * Appends to both lists in the same order, the rule every position-based lookup here depends
     * on.
     */
    private void addModels(List<VideoBean.VideoInfoBean> videos) {
        adapter.getDataList().addAll(videos);
        for (VideoBean.VideoInfoBean video : videos) {
            videoList.add(new VideoSourceModel(video));
        }
    }

    /** Ends a refresh or load-more that brought nothing. */
    void loadFailure() {
        // Only the loading state is reset; isEnd and the pages stay as they were.
        isLoadingData = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Takes the page at position out of the feed. The pages are laid out again, and the page that
     * takes the current place plays once it is attached (PagerPageListener.onInitComplete).
     */
    void removeVideo(int position) {
        // Out-of-range positions are ignored, which also covers an index that is out of date after
        // the list changed.
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        stopPlay();
        videoList.remove(position);
        adapter.getDataList().remove(position);
        // The current index moves back by one in two cases: a page before it was removed, or the
        // last page was removed while it played. With 5 pages and current 4, removing 4 makes
        // current 3; removing 1 while on 3 makes current 2, the same video. Removing the current
        // page in the middle keeps the index, so the next video takes its place.
        if (position < currentPosition || currentPosition >= videoList.size()) {
            currentPosition = Math.max(currentPosition - 1, 0);
        }
        stopPosition = -1;
        adapter.notifyDataSetChanged();
        // An empty feed skips the scroll and leaves currentPosition at 0 with no page.
        if (!videoList.isEmpty()) {
            recyclerView.scrollToPosition(currentPosition);
        }
    }

    void loadMore() {
        if (refreshDataListener != null) {
            refreshDataListener.onLoadMore();
        }
    }

    /**
     * Puts the TextureView into the page at position and prepares its video; the prepared listener
     * starts it unless paused or hidden.
     */
    void startPlay(int position) {
        // A position outside videoList does nothing, so a call during a data change cannot index
        // past the end.
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        // The texture leaves its old page first, because an Android view can have only one parent.
        detachTexture();
        // The holder is null when the page is not laid out; the texture then stays detached while
        // the source below is still prepared.
        BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (holder != null && holder.getRootView() != null) {
            // Index 0 puts the video beneath the page's other children.
            holder.getRootView().addView(textureView, 0);
        }
        // A new page always starts unpaused, so a tap pause on the previous page does not carry
        // over.
        paused = false;
        // Stops the shared player before the new source is set, because it may still hold the
        // previous page.
        player.stop();
        videoList.get(position).setDataSourceTo(player);
        player.prepare();
        if (videoPlayListener != null) {
            // The listener gets the adapter's bean at the same index, which relies on both lists
            // being in step.
            videoPlayListener.onVideoSelected(adapter.getDataList().get(position));
        }
    }

    void stopPlay() {
        player.stop();
    }

    private void detachTexture() {
        // Only a ViewGroup parent can remove the view; with no parent this does nothing.
        ViewParent parent = textureView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(textureView);
        }
    }

    /** Plays the current page again, e.g. with fresh STS credentials. */
    void retry() {
        startPlay(currentPosition);
    }

    void pausePlay() {
        // hidden is kept apart from the tap-controlled paused flag, so each cause of pausing is
        // tracked on its own.
        hidden = true;
        player.pause();
    }

    void resumePlay() {
        hidden = false;
        // A video the user paused with a tap stays paused when the screen comes back.
        if (!paused) {
            player.start();
        }
    }

    void release() {
        // Stops before releasing; AlivcVideoPlayView.destroy calls this after closing its dialogs.
        player.stop();
        player.release();
    }

    /** Shows a new comment count on the page at position. */
    void updateReviewCount(int position, int count) {
        // Only a page that is currently laid out is updated; off-screen positions give null and
        // are skipped.
        View page = layoutManager.findViewByPosition(position);
        if (page == null) {
            return;
        }
        TextView countView = page.findViewById(R.id.tv_action_comment_num);
        View countLayout = page.findViewById(R.id.fl_action_comment_num);
        if (countView == null || countLayout == null) {
            return;
        }
        // A count of 0 or below clears the text and hides the badge, so 0 is never shown.
        if (count > 0) {
            countView.setText(String.valueOf(count));
            countLayout.setVisibility(View.VISIBLE);
        } else {
            countView.setText("");
            countLayout.setVisibility(View.GONE);
        }
    }

    /** A tap pauses the playing video, the next one resumes it. */
    void onSingleTap() {
        // paused flips on its own here, and resumePlay reads it, so a tap pause survives the
        // screen going to the background and back.
        if (paused) {
            paused = false;
            player.start();
        } else {
            paused = true;
            player.pause();
        }
    }

    /** A double tap likes the current video, with the like animation when it is shipped. */
    void onDoubleClick() {
        // Stops a double tap on an empty or shrinking feed, such as currentPosition 0 with no
        // items.
        if (adapter == null || currentPosition >= adapter.getItemCount()) {
            return;
        }
        // Logged-out users go to login before any animation is built.
        if (!UserSessionManager.isLoggedIn()) {
            ToastUtil.show2(getContext().getString(R.string.login_first));
            LoginNavigator.goToLogin(getContext());
            return;
        }
        LottieAnimationView animationView = new LottieAnimationView(getContext());
        LikeAnimationListener listener = new LikeAnimationListener(this, animationView);
        // fromAssetSync loads on the calling thread, and getValue is null when the asset cannot be
        // loaded.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(getContext(), LIKE_ANIMATION).getValue();
        if (composition == null) {
            // No animation asset: the like is sent at once.
            listener.onAnimationStart(null);
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        animationView.setImageAssetsFolder("lottieAnimation/likeImages");
        animationView.setComposition(composition);
        animationView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_transparent));
        // The animation is added centered over the whole feed, not inside the page.
        rootLayout.addView(animationView, params);
        // The listener is attached before playAnimation, so the start callback is not missed.
        animationView.addAnimatorListener(listener);
        animationView.playAnimation();
    }

    /** Likes the current video (double tap); a liked video stays liked. */
    void likeArticle(String articleId) {
        // Finds the bean by currentPosition; the article id is only passed on to the adapter.
        VideoBean.VideoInfoBean video = adapter.getDataList().get(currentPosition);
        // The bean and the icon are updated here, before adapter.likeArticle is called.
        video.is_like = 1;
        View page = layoutManager.findViewByPosition(currentPosition);
        // The icon is null when the page is not laid out, and adapter.likeArticle then gets the id
        // with a null view.
        View likeIcon = page == null ? null : page.findViewById(R.id.aiv_action_like);
        if (likeIcon != null) {
            likeIcon.setBackgroundResource(R.drawable.ic_like_b_check);
        }
        adapter.likeArticle(articleId, 1, likeIcon);
    }

    /** "Not interested" in the video with this article id. */
    void handleItemAction(String articleId) {
        JSONObject params = new JSONObject();
        params.put("article_id", articleId);
        // Sent as a GET with article_id as the only parameter; the success toast appears only when
        // handleData runs.
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_CANCEL_RECOMMENDED_URL, "GET", params, new DislikeCallback(getContext()));
    }

    /**
     * Static, with its own Context, so the callback keeps no reference to the list view.
     */
    private static class DislikeCallback extends JsonCallback {
        private final Context context;

        DislikeCallback(Context context) {
            this.context = context;
        }

        @Override
        public void handleData(@NonNull BaseResponseBean baseResponseBean) {
            ToastUtil.show2(context.getString(R.string.dislike_success));
        }
    }

    /** Pull to refresh and load more, passed up to the screen. */
    public interface ListEventListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The player failed, which usually means the STS credentials expired. */
    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }
}
