/*
 * Handles a comment-page response by writing the timestamp and page count into the owning play
 * view, merging the returned reviews into its shared commentList, and updating the list UI. On a
 * refresh the list is cleared first and the new_reviews block is placed ahead of the regular
 * reviews. A trailing entry with noMore = 1 marks the end of the list. Whether the request
 * succeeds, fails or gets a non-data response, the refresh and load-more spinners on commentLayout
 * are finished.
 */
package com.veldavia.cocok.videomanager;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.CommentBean;
import com.veldavia.cocok.bean.CommentReviewBean;
import com.veldavia.cocok.bean.ReviewsBean;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.ListUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

class CommentLoadCallback extends JsonCallback2<CommentBean> {
    final AlivcVideoPlayView owner;

    CommentLoadCallback(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void handleData(@NonNull CommentBean data) {
        ReviewsBean reviews = data.reviews;
        List<CommentReviewBean> reviewList = reviews.data;
        List<CommentReviewBean> nReviewList = data.new_reviews;
        owner.commentTimestamp = data.timestamp;
        owner.pageCount = reviews.pageCount;
        // Only a refresh replaces the list; a load-more appends to what is already there.
        if (owner.refreshing) {
            owner.commentList.clear();
        }
        if (!ListUtils.isEmpty(reviewList)) {
            if (owner.refreshing && !ListUtils.isEmpty(nReviewList)) {
                owner.commentList.addAll(nReviewList);
            }
            if (reviewList != null) {
                owner.commentList.addAll(reviewList);
            }
            // End marker: with page 3 and pageCount 3, an entry with noMore = 1 is appended after
            // the reviews.
            if (owner.page >= owner.pageCount) {
                CommentReviewBean endBean = new CommentReviewBean();
                endBean.noMore = 1;
                owner.commentList.add(endBean);
            }
            // An open dialog only needs its adapter notified; otherwise refreshCommentList is
            // asked to present the list.
            if (owner.commentDialog != null && owner.commentDialog.isShowing()) {
                owner.commentAdapter.notifyDataSetChanged();
            } else {
                owner.refreshCommentList();
            }
        } else {
            // With no regular reviews, the new reviews from a refresh still fill the list, and the
            // end marker always follows them.
            if (owner.refreshing && !ListUtils.isEmpty(nReviewList)) {
                owner.commentList.addAll(nReviewList);
                CommentReviewBean endBean = new CommentReviewBean();
                endBean.noMore = 1;
                owner.commentList.add(endBean);
                if (owner.commentDialog != null && owner.commentDialog.isShowing()) {
                    owner.commentAdapter.notifyDataSetChanged();
                } else {
                    owner.refreshCommentList();
                }
            } else if (owner.refreshing && owner.commentDialog != null
                    && owner.commentDialog.isShowing()) {
                // A refresh that returned nothing still notifies the open dialog, so the cleared
                // list is shown empty.
                owner.commentAdapter.notifyDataSetChanged();
            }
        }

        // Load-more stays enabled only while page is below pageCount, for example page 2 of 3.
        if (owner.page >= owner.pageCount) {
            if (owner.commentLayout != null) {
                owner.commentLayout.setLoadMoreEnabled(false);
            }
        } else {
            if (owner.commentLayout != null) {
                owner.commentLayout.setLoadMoreEnabled(true);
            }
        }
        if (owner.commentLayout != null) {
            owner.commentLayout.finishLoadMore();
            owner.commentLayout.finishRefresh();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (owner.commentLayout != null) {
            owner.commentLayout.finishLoadMore();
            owner.commentLayout.finishRefresh();
        }
    }

    @Override
    public void onResponse(BaseResponseBean response) {
        super.onResponse(response);
        if (owner.commentLayout != null) {
            owner.commentLayout.finishLoadMore();
            owner.commentLayout.finishRefresh();
        }
    }
}
