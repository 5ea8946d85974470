/*
 * Wraps an AlivcVideoListView with a centered FeedLoadingView. It connects the list's adapter and
 * listener fields to helper classes built with this view, and passes pause, resume and destroy on
 * to the list. Actions on a page read the per-video fields (articleId, articleName, isSelf and the
 * rest) and the comment state (page, commentTimestamp, commentType, reply ids), so these must be
 * filled before getAllComment, showCommentInput or showMoreMenu. Comments load page by page into
 * commentList and appear in one CommentListDialog. New comments and replies go through a
 * BottomSheetDialog that is pre-filled from draftText. A deleted video's page leaves the feed only
 * after the server answers.
 */
package com.veldavia.cocok.videomanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.downloader.JniDownloader;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.video.common.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.a.j_2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.VideoListActivity;
import com.veldavia.cocok.adapter.AllCommentAdapter;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.CommentReplyBean;
import com.veldavia.cocok.bean.CommentReviewBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.core.AppPaths;
import com.veldavia.cocok.dialog.MyProgressDialog;
import com.veldavia.cocok.listener.CommentItemActionListener;
import com.veldavia.cocok.listener.CommentRefreshCallback;
import com.veldavia.cocok.listener.OnItemClickCallback;
import com.veldavia.cocok.listener.OnViewClickListener;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.LoadingView;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.CommentListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The video feed screen's view: the AlivcVideoListView pages with the buffering indicator, and the
 * actions of a page (comment list, comment and reply input, share board with copy link, download,
 * "not interested" or delete). The listener and callback classes of this package reach into the
 * fields below; the item listeners copy the tapped video's fields here before acting.
 */
public class AlivcVideoPlayView extends FrameLayout {

    /**
     * Request code sent with the storage permission request; the result comes back to the Activity
     * with it.
     */
    private static final int REQUEST_DOWNLOAD_PERMISSION = 1002;
    /**
     * Number of comments asked for per page.
     */
    private static final int COMMENT_ROWS = 10;
    private static final String[] DOWNLOAD_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Kept as given; sharing and permission requests go ahead only when it is an Activity.
     */
    Context context;
    private AlivcVideoListView videoListView;
    /** The list view, which redraws a page's comment count. */
    AlivcVideoListView actionAdapter;
    /** The list view, which plays the current page again. */
    AlivcVideoListView retryHelper;
    LittleVideoListAdapter videoAdapter;
    FeedLoadingView loadingView;
    AlivcVideoListView.ListEventListener playListener;
    private PolicyProvider policyProvider;
    /** The page whose failed playback already asked for new credentials, -1 for none. */
    private int expiredPosition = -1;

    // The video the last action was taken on.
    int currentPosition;
    String articleId;
    String articleName;
    String shareUrl;
    int isLike;
    int isStored;
    int isSelf;
    int reviewCount;

    // Comments of that video.
    List<CommentReviewBean> commentList = new ArrayList<>();
    AllCommentAdapter commentAdapter;
    CommentListDialog commentDialog;
    CommentLayout commentLayout;
    /**
     * Comment page number, starting at 1; CommentPageListener sets it to 1 or increments it before
     * calling getAllComment.
     */
    int page = 1;
    int pageCount;
    /**
     * Sent only with pages after the first.
     */
    long commentTimestamp;
    /**
     * Derived from page inside getAllComment: true exactly when page 1 is being loaded.
     */
    boolean refreshing;
    /** 1 comments on the video, anything else replies to replyParentId's thread. */
    int commentType = 1;
    /** Uid of the user replied to. */
    String replyTargetId;
    /** Id of the top-level comment replied under. */
    String replyParentId;
    /**
     * Replaced by every showCommentInput call; destroy dismisses the latest one.
     */
    BottomSheetDialog inputDialog;
    /**
     * Pre-fills the next input sheet, with the cursor placed after its last character.
     */
    String draftText;

    private ShareAction shareAction;
    JniDownloader downloader;
    private MyProgressDialog downloadDialog;

    public AlivcVideoPlayView(Context context) {
        this(context, null);
    }

    public AlivcVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        videoListView = new AlivcVideoListView(context);
        // The list is added first, so the loading view, added second, draws on top of it.
        addView(videoListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new FeedLoadingView(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.hideLoading();
        // Both fields point to this same list view.
        actionAdapter = videoListView;
        retryHelper = videoListView;

        videoAdapter = new LittleVideoListAdapter(context);
        videoAdapter.setOnVideoBottomActionListener(new VideoItemClickListener(this));
        videoAdapter.setActionCallback(new PlayViewBackPressListener(this));
        videoListView.setAdapter(videoAdapter);
        // The list view's listener fields are package-visible and set directly; the screen's own
        // listener is kept separately in playListener.
        videoListView.refreshDataListener = new PlayViewListEventListener(this);
        videoListView.onLoadingListener = new LoadingStatusListener(this);
        videoListView.timeExpiredErrorListener = new StsExpiredListener(this);
    }

    public void setOnRefreshDataListener(AlivcVideoListView.ListEventListener listener) {
        playListener = listener;
    }

    public void setOnStsInfoExpiredListener(PolicyProvider provider) {
        policyProvider = provider;
    }

    public void setOnVideoDeleteListener(VideoPlayListener listener) {
        videoListView.videoPlayListener = listener;
    }

    /** The first page of videos, or a refresh. A page shorter than the screen asks for is the last. */
    public void setVideos(List<VideoBean.VideoInfoBean> videos) {
        // New data clears the expired marker, so page 0 can ask for credentials again.
        expiredPosition = -1;
        // A page of exactly PAGE_SIZE videos leaves isEnd false, even when it was the last one.
        videoListView.setData(videos, videos.size() < VideoListActivity.PAGE_SIZE);
    }

    public void addVideos(List<VideoBean.VideoInfoBean> videos) {
        // Same end rule as setVideos; expiredPosition is kept, because earlier pages keep their
        // positions.
        videoListView.addMoreData(videos, videos.size() < VideoListActivity.PAGE_SIZE);
    }

    /** A refresh or load-more failed. */
    public void finishLoading() {
        videoListView.loadFailure();
    }

    /** New STS credentials arrived: the current page plays with them. */
    public void updatePolicy(PolicyBean policy) {
        // Replays currentPosition through AlivcVideoListView.retry, which calls startPlay again
        // with the same source model.
        retryHelper.retry();
    }

    public void pause() {
        videoListView.pausePlay();
    }

    public void resume() {
        videoListView.resumePlay();
    }

    public void destroy() {
        // Dialogs are dismissed first, so none stays on screen for a view that is going away.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        finishDownload();
        // The player is released last, after the UI cleanup.
        videoListView.release();
    }

    // ---- comments ----

    /** Loads page `page` of the comments; page 1 replaces the list. */
    void getAllComment() {
        // refreshing comes from page here, so callers only set page: 1 to replace the list, or an
        // increment to append.
        refreshing = page == 1;
        JSONObject params = new JSONObject();
        params.put("article_id", articleId);
        params.put("page", page);
        params.put("rows", COMMENT_ROWS);
        if (page > 1) {
            params.put("timestamp", commentTimestamp);
        }
        // CommentLoadCallback receives this view and handles the response.
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_REVIEW_LIST_URL).params(params).enqueue(new CommentLoadCallback(this));
    }

    /** Shows the loaded comments: redraws the open sheet or opens a new one. */
    void refreshCommentList() {
        // While the sheet is open only the adapter is notified, so commentList must stay the same
        // list object and be changed in place, never replaced.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentAdapter.notifyDataSetChanged();
            return;
        }
        // A new adapter and dialog are built each time the sheet is opened again.
        commentAdapter = new AllCommentAdapter(commentList, new CommentReplyClickListener(this), new ReplyItemClickListener(this), articleName);
        commentDialog = new CommentListDialog(context, commentAdapter, new CommentPageListener(this), new CommentSheetListener(this));
        commentDialog.show();
        View refreshLayout = commentDialog.findViewById(R.id.srl_comment);
        // commentLayout is null when srl_comment is not a j_2; CommentPageListener later replaces
        // it with the layout it is handed.
        commentLayout = refreshLayout instanceof j_2 ? new CommentLayout((j_2) refreshLayout) : null;
    }

    /** Opens the comment input; the title shows for replies, a comment gets the fixed one. */
    void showCommentInput(String title) {
        // A new sheet for each call; the previous one is not reused.
        inputDialog = new BottomSheetDialog(context, R.style.BottomSheetStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_replay_layout, null);
        TextView titleView = view.findViewById(R.id.tv_name);
        TextView sendView = view.findViewById(R.id.tv_send);
        EditText editText = view.findViewById(R.id.et_cotent);
        // commentType must be set before this call: startReply sets 2,
        // CommentSheetListener.onReply sets 1.
        if (commentType == 1) {
            titleView.setText(R.string.post_comment);
        } else {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(draftText)) {
            editText.setText(draftText);
            editText.setSelection(draftText.length());
        }
        inputDialog.setContentView(view);
        // The submit and dismiss handlers both receive the EditText, so they read the text as it
        // was typed.
        sendView.setOnClickListener(new CommentSubmitClickListener(this, editText));
        inputDialog.setOnDismissListener(new CommentDraftDismissListener(this, editText));
        inputDialog.show();
    }

    /**
     * Takes articleId as a parameter instead of the field, so the caller chooses the video.
     */
    void postComment(String content, String articleId) {
        JSONObject params = new JSONObject();
        params.put("article_id", articleId);
        params.put("content", content);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "POST", params, new CommentPostCallback(this));
    }

    /**
     * Takes the values startReply stores: reviewId is the top-level comment (replyParentId) and
     * targetUid is the user being answered (replyTargetId).
     */
    void replyComment(String content, String targetUid, String reviewId) {
        JSONObject params = new JSONObject();
        params.put("content", content);
        params.put("review_id", reviewId);
        params.put("to_uid", targetUid);
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL, "POST", params, new CommentReplyCallback(this));
    }

    /** Starts a reply to the user uid under the comment reviewId, after a login check. */
    private void startReply(String reviewId, String uid, String name) {
        if (!UserSessionManager.isLoggedIn()) {
            ToastUtil.show2(context.getString(R.string.login_first));
            LoginNavigator.goToLogin(context);
            return;
        }
        // commentType 2 makes showCommentInput use the title passed below instead of the fixed
        // one.
        commentType = 2;
        replyParentId = reviewId;
        replyTargetId = uid;
        // The author label is added only when the name equals articleName; a null name skips it.
        if (name != null && name.equals(articleName)) {
            name = name + context.getString(R.string.author);
        }
        showCommentInput(context.getString(R.string.reply) + " " + name);
    }

    // ---- share board and the actions on it ----

    void showMoreMenu() {
        // ShareAction needs an Activity; with any other context the menu does not open.
        if (!(context instanceof Activity)) {
            return;
        }
        // Only these two platforms appear on the board; the custom buttons come after them.
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WHATSAPP, SHARE_MEDIA.INSTAGRAM};
        // The keys "fzlj", "download", "delete" and "dislike" identify the custom buttons for
        // ShareBoardClickListener.
        ShareAction action = new ShareAction((Activity) context).setDisplayList(platforms)
                .addButton(getResources().getString(R.string.umeng_socialize_text_fzlj_key), "fzlj", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .addButton(getResources().getString(R.string.umeng_socialize_download_key), "download", "umeng_socialize_download", "umeng_socialize_download");
        // My own video can be deleted; any other can be marked "not interested".
        if (isSelf == 1) {
            action.addButton(getResources().getString(R.string.umeng_socialize_del_key), "delete", "umeng_socialize_del", "umeng_socialize_del");
        } else {
            action.addButton(getResources().getString(R.string.umeng_socialize_dislike_key), "dislike", "umeng_socialize_dislike", "umeng_socialize_dislike");
        }
        action.setShareboardclickCallback(new ShareBoardClickListener(this));

        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        config.setTitleText(getResources().getString(R.string.share_title));
        config.setCancelButtonText(getResources().getString(R.string.share_cancle));
        config.setCancelButtonTextColor(ContextCompat.getColor(context, R.color.color_979A9F));
        config.setMenuItemTextColor(ContextCompat.getColor(context, R.color.text_color_normal));
        config.setTitleTextColor(ContextCompat.getColor(context, R.color.color_979A9F));
        config.setShareboardBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        action.open(config);
        // Kept so dismissShareBoard can close it later; a second showMoreMenu overwrites it.
        shareAction = action;
    }

    /** The more menu is the share board. */
    void dismissMoreMenu() {
        dismissShareBoard();
    }

    void dismissShareBoard() {
        if (shareAction != null) {
            shareAction.close();
            // Set to null after closing, so a repeated dismiss does nothing.
            shareAction = null;
        }
    }

    void dislikeArticle(String articleId) {
        videoListView.handleItemAction(articleId);
    }

    /** Deletes my own video; on success its page leaves the feed. */
    void deleteArticle(String articleId) {
        JSONObject params = new JSONObject();
        params.put("article_id", articleId);
        // The id travels with the callback, so the page is found by id even if positions shift
        // before the answer arrives.
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REMOVE_URL, "GET", params, new DeleteCallback(this, articleId));
    }

    /** Asks for storage access when it is missing; the download goes on either way. */
    void checkDownloadPermission() {
        // Requests both permissions only when checkPermissionsGroup reports them as not granted
        // and the context is an Activity.
        if (context instanceof Activity && !PermissionUtils.checkPermissionsGroup(context, DOWNLOAD_PERMISSIONS)) {
            PermissionUtils.requestPermissions((Activity) context, DOWNLOAD_PERMISSIONS, REQUEST_DOWNLOAD_PERMISSION);
        }
    }

    void initDownloader() {
        // A new downloader for each call, and all its listeners receive this view.
        downloader = new JniDownloader(context);
        downloader.setOnPreparedListener(new DownloadPreparedListener(this));
        downloader.setOnProgressListener(new VideoProgressListener(this));
        downloader.setOnCompletionListener(new DownloadCompletionListener(this));
        downloader.setOnErrorListener(new DownloadErrorListener(this));
        // The save directory is created on demand, including parent directories.
        File dir = new File(AppPaths.DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        downloader.setSaveDir(dir.getAbsolutePath());
    }

    /** Closes the download progress. */
    void finishDownload() {
        // Does nothing when the dialog was never created or is already hidden, which lets destroy
        // call it every time.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    private void showDownloadProgress() {
        // One dialog is created lazily and reused, and show is skipped while it is visible, so
        // repeated prepared events do not stack dialogs.
        if (downloadDialog == null) {
            downloadDialog = new MyProgressDialog(context);
        }
        if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /** What the screen hears about the feed. */
    public interface VideoPlayListener {
        /** The video's page started playing. */
        void onVideoSelected(VideoBean.VideoInfoBean videoInfoBean);
    }

    /** The buffering indicator over the feed. */
    static class FeedLoadingView extends LoadingView {
        FeedLoadingView(Context context) {
            super(context);
        }

        void showLoading() {
            show();
        }

        void hideLoading() {
            hide();
        }
    }

    /** The comment sheet's refresh layout, as the comment callbacks drive it. */
    static class CommentLayout {
        private final j_2 layout;

        CommentLayout(j_2 layout) {
            this.layout = layout;
        }

        void finishRefresh() {
            layout.b();
        }

        void finishLoadMore() {
            layout.d();
        }

        void setLoadMoreEnabled(boolean enabled) {
            layout.n(enabled);
        }
    }

    /** A failed playback asks once per page for new STS credentials; updatePolicy replays. */
    private static class StsExpiredListener implements AlivcVideoListView.OnTimeExpiredErrorListener {
        private final AlivcVideoPlayView owner;

        StsExpiredListener(AlivcVideoPlayView owner) {
            this.owner = owner;
        }

        @Override
        public void onTimeExpiredError() {
            // The marker is per page. Example: a failure on page 3 sets expiredPosition to 3 and
            // reloads; another failure on page 3 is ignored until setVideos resets it or a
            // different page fails. Without a PolicyProvider nothing happens.
            int position = owner.videoListView.currentPosition;
            if (owner.policyProvider != null && owner.expiredPosition != position) {
                owner.expiredPosition = position;
                owner.policyProvider.reload();
            }
        }
    }

    /** Pull to refresh and load more of the comment sheet. */
    private static class CommentPageListener implements CommentRefreshCallback {
        private final AlivcVideoPlayView owner;

        CommentPageListener(AlivcVideoPlayView owner) {
            this.owner = owner;
        }

        @Override
        public void onRefresh(j_2 refreshLayout) {
            // Wrapped again each time, because the callback supplies the layout to drive.
            owner.commentLayout = new CommentLayout(refreshLayout);
            owner.page = 1;
            owner.getAllComment();
        }

        @Override
        public void onLoadMore(j_2 refreshLayout) {
            owner.commentLayout = new CommentLayout(refreshLayout);
            // Incremented before getAllComment, which then adds commentTimestamp because page is
            // above 1.
            owner.page++;
            owner.getAllComment();
        }
    }

    /** "Write a comment" in the comment sheet. */
    private static class CommentSheetListener implements CommentItemActionListener {
        private final AlivcVideoPlayView owner;

        CommentSheetListener(AlivcVideoPlayView owner) {
            this.owner = owner;
        }

        public void onCommentInputClick(View view) {
            // Same path as onReply, including the login check.
            onReply(view);
        }

        @Override
        public void onReply(View view) {
            if (!UserSessionManager.isLoggedIn()) {
                ToastUtil.show2(owner.context.getString(R.string.login_first));
                LoginNavigator.goToLogin(owner.context);
                return;
            }
            // commentType 1 makes the input sheet ignore the empty title.
            owner.commentType = 1;
            owner.showCommentInput("");
        }

        @Override
        public void onLike(View view) {
        }

        @Override
        public void onCollect(View view) {
        }

        @Override
        public void onShare(View view) {
        }
    }

    /** The reply button of a comment (its tag is the comment). */
    private static class CommentReplyClickListener implements OnViewClickListener {
        private final AlivcVideoPlayView owner;

        CommentReplyClickListener(AlivcVideoPlayView owner) {
            this.owner = owner;
        }

        @Override
        public void onViewClick(View view) {
            // The tag must be a CommentReviewBean; the reply goes under this comment and targets
            // its own author.
            CommentReviewBean comment = (CommentReviewBean) view.getTag();
            owner.startReply(comment.id, comment.from_uid, comment.from_username);
        }
    }

    /** A tap on a reply (its tag is the reply) answers its author under the same comment. */
    private static class ReplyItemClickListener implements OnItemClickCallback {
        private final AlivcVideoPlayView owner;

        ReplyItemClickListener(AlivcVideoPlayView owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(int position, View view) {
            CommentReplyBean reply = (CommentReplyBean) view.getTag();
            // position picks the parent comment from commentList and the tag gives the reply, so
            // the answer stays under the parent's id but targets the reply's author.
            CommentReviewBean comment = owner.commentList.get(position);
            owner.startReply(comment.id, reply.from_uid, reply.from_username);
        }
    }

    /** Downloads the best-suited track once the media is known. */
    private static class DownloadPreparedListener implements JniDownloader.OnPreparedListener {
        private final AlivcVideoPlayView owner;

        DownloadPreparedListener(AlivcVideoPlayView owner) {
            this.owner = owner;
        }

        @Override
        public void onPrepared(MediaInfo mediaInfo) {
            List<TrackInfo> tracks = mediaInfo.getTrackInfos();
            // With no tracks the progress is closed and nothing is downloaded.
            if (tracks == null || tracks.isEmpty()) {
                ToastUtil.show2(owner.context.getString(R.string.download_none));
                owner.finishDownload();
                return;
            }
            // The download definition when the video has one, else the first track.
            int index = tracks.get(0).getIndex();
            // The loop does not break, so when several tracks match the download definition, the
            // last one wins.
            for (TrackInfo track : tracks) {
                if (PlayMode.DOWNLOAD.getValue().equals(track.getVodDefinition())) {
                    index = track.getIndex();
                }
            }
            owner.downloader.selectItem(index);
            owner.downloader.start();
            // Progress appears only after the download has started; finishDownload closes it.
            owner.showDownloadProgress();
        }
    }

    private static class DeleteCallback extends JsonCallback {
        private final AlivcVideoPlayView owner;
        private final String articleId;

        DeleteCallback(AlivcVideoPlayView owner, String articleId) {
            this.owner = owner;
            this.articleId = articleId;
        }

        @Override
        public void handleData(@NonNull BaseResponseBean baseResponseBean) {
            // Searches the adapter list by article_id and removes only the first match through
            // removeVideo, which updates both lists and playback; if the video is already gone,
            // nothing changes.
            List<VideoBean.VideoInfoBean> videos = owner.videoAdapter.getDataList();
            for (int i = 0; i < videos.size(); i++) {
                if (articleId.equals(videos.get(i).article_id)) {
                    owner.videoListView.removeVideo(i);
                    return;
                }
            }
        }
    }
}
