/*
 * Handles one page of comments for VideoDetailActivity and writes the results straight into that
 * activity's shared fields: comments, lastCommentTime, pendingCount and refreshLayout. The
 * activity sets isFirstLoad and page before the request. This callback rebuilds or extends the
 * list, then appends a "no more" marker item when the last page is reached. The adapter is only
 * notified while the comment dialog is showing. On success, failure and error alike, b() and d()
 * are called on refreshLayout.
 */
package com.veldavia.cocok.activity;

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

class CommentListCallback extends JsonCallback2<CommentBean> {

    final VideoDetailActivity activity;

    CommentListCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull CommentBean response) {
        ReviewsBean reviews = response.reviews;
        List<CommentReviewBean> data = reviews.data;
        List<CommentReviewBean> new_reviews = response.new_reviews;

        // pageCount is the total number of pages, and the last-page checks compare page against
        // it. For example, with page 3 and pageCount 3, a marker is added and n(false) is passed.
        // With page 2 and pageCount 3, n(true) is passed.
        activity.lastCommentTime = response.timestamp;
        activity.pendingCount = reviews.pageCount;
        // Only the first load clears the list, so later pages append after what is already shown.
        if (activity.isFirstLoad) {
            activity.comments.clear();
        }

        if (!ListUtils.isEmpty(data)) {
            // new_reviews are placed ahead of the normal page data, and only on the first load;
            // later pages never repeat them.
            if (activity.isFirstLoad && !ListUtils.isEmpty(new_reviews)) {
                activity.comments.addAll(new_reviews);
            }
            if (data != null) {
                activity.comments.addAll(data);
            }
            if (activity.page >= activity.pendingCount) {
                // 添加"没有更多"标记项
                CommentReviewBean noMoreBean = new CommentReviewBean();
                noMoreBean.noMore = 1;
                activity.comments.add(noMoreBean);
            }
            // The list changes even when the dialog is hidden, but the adapter is only told to
            // redraw while the dialog is showing.
            if (activity.commentDialog != null && activity.commentDialog.isShowing()) {
                activity.commentAdapter.notifyDataSetChanged();
            }
        } else {
            // A first load with no page data but with new reviews ends the list right away, so the
            // marker is added no matter what page is.
            if (activity.isFirstLoad && !ListUtils.isEmpty(new_reviews)) {
                activity.comments.addAll(new_reviews);
                // 添加"没有更多"标记项
                CommentReviewBean noMoreBean = new CommentReviewBean();
                noMoreBean.noMore = 1;
                activity.comments.add(noMoreBean);
                if (activity.commentDialog != null && activity.commentDialog.isShowing()) {
                    activity.commentAdapter.notifyDataSetChanged();
                }
            } else if (activity.isFirstLoad && activity.commentDialog != null
                    && activity.commentDialog.isShowing()) {
                activity.commentAdapter.notifyDataSetChanged();
            }
        }
        if (activity.page >= activity.pendingCount) {
            if (activity.refreshLayout != null) {
                activity.refreshLayout.n(false);
            }
        } else {
            if (activity.refreshLayout != null) {
                activity.refreshLayout.n(true);
            }
        }
        if (activity.refreshLayout != null) {
            activity.refreshLayout.b();
            activity.refreshLayout.d();
        }

    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.b();
            activity.refreshLayout.d();
        }
    }

    @Override
    public void onError(BaseResponseBean errorInfo) {
        super.onError(errorInfo);
        if (activity.refreshLayout != null) {
            activity.refreshLayout.b();
            activity.refreshLayout.d();
        }
    }
}
