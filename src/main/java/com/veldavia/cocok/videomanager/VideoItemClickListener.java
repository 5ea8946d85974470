/*
 * Reacts to taps on a video item's more button, comment button and comment-list button. Each
 * handler reads the item's position from the view's tag and copies that item's fields into the
 * owning play view before opening a menu, an input box or the comment list. The later dialogs and
 * callbacks read this copied state, so it must be set before they run.
 */
package com.veldavia.cocok.videomanager;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.VideoBean;
import com.veldavia.cocok.listener.CommentItemActionListener;
import com.veldavia.cocok.navigation.LoginNavigator;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.utils.UserSessionManager;

class VideoItemClickListener implements CommentItemActionListener {
    final AlivcVideoPlayView owner;

    VideoItemClickListener(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onActionClick(View view) {
        // The tag must hold an Integer position; any other tag makes this cast throw.
        int position = (int) view.getTag();
        VideoBean.VideoInfoBean infoBean = owner.videoAdapter.getDataList().get(position);
        owner.currentPosition = position;
        owner.articleId = infoBean.article_id;
        owner.isStored = infoBean.is_store;
        owner.shareUrl = infoBean.share_url;
        owner.isSelf = infoBean.isSelf;
        owner.showMoreMenu();
    }

    @Override
    public void onCommentClick(View view) {
        // Writing a comment requires a logged-in user; otherwise a toast is shown and the user is
        // sent to login, and no state changes.
        if (!UserSessionManager.isLoggedIn()) {
            ToastUtil.show2(owner.context.getString(R.string.login_first));
            LoginNavigator.goToLogin(owner.context);
        } else {
            int position = (int) view.getTag();
            VideoBean.VideoInfoBean infoBean = owner.videoAdapter.getDataList().get(position);
            owner.currentPosition = position;
            owner.articleId = infoBean.article_id;
            owner.isLike = infoBean.is_like;
            // Type 1 makes the submit button post a top-level comment on articleId.
            owner.commentType = 1;
            owner.reviewCount = infoBean.review_count;
            owner.shareUrl = infoBean.share_url;
            // The empty string opens the input box without a prefilled text or hint from this
            // call.
            owner.showCommentInput("");
        }
    }

    @Override
    public void onCommentListClick(View view) {
        int position = (int) view.getTag();
        VideoBean.VideoInfoBean infoBean = owner.videoAdapter.getDataList().get(position);
        owner.currentPosition = position;
        owner.articleId = infoBean.article_id;
        owner.isLike = infoBean.is_like;
        owner.commentType = 1;
        owner.articleName = infoBean.name;
        // Resetting timestamp to 0 and page to 1 makes the load start from the first page;
        // refreshing is not set here, so the previous list is not cleared by this path.
        owner.commentTimestamp = 0;
        owner.page = 1;
        owner.reviewCount = infoBean.review_count;
        owner.shareUrl = infoBean.share_url;
        owner.getAllComment();
    }

    @Override
    public void onMore(View view) {
    }
}
