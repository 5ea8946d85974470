/*
 * Merges a page of comment data into AllCommentActivity's commentReviews list, then updates its
 * adapter and refresh layout. On a refresh the list is cleared first, and new_reviews go ahead of
 * the regular reviews. The response's pageCount and timestamp are stored on the activity. When
 * page has reached pageCount, a placeholder CommentReviewBean with noMore = 1 is appended after
 * the real items. Success and both error paths all end by calling b() and d() on the refresh
 * layout.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.CommentBean
import com.veldavia.cocok.bean.CommentReviewBean
import com.veldavia.cocok.net.callback.JsonCallback2
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class AllCommentListCallback(private val activity: AllCommentActivity) : JsonCallback2<CommentBean>() {

    override fun onCommentLoaded(commentBean: CommentBean) {
        val reviewsBean = commentBean.reviews
        // The safe casts give null instead of throwing when a list is not an ArrayList.
        val reviewsList = reviewsBean.data as? ArrayList<CommentReviewBean>
        val newReviewsList = commentBean.new_reviews as? ArrayList<CommentReviewBean>
        activity.pageCount = reviewsBean.pageCount
        activity.timestamp = commentBean.timestamp
        // The list is cleared only on refresh, so a load-more page is appended after the items
        // already shown.
        if (activity.isRefresh) {
            activity.commentReviews.clear()
        }
        if (!ListUtils.isEmpty(reviewsList)) {
            // new_reviews are added only on a refresh; on a load-more page they are ignored.
            if (activity.isRefresh && !ListUtils.isEmpty(newReviewsList)) {
                activity.commentReviews.addAll(newReviewsList!!)
            }
            if (reviewsList != null) {
                activity.commentReviews.addAll(reviewsList)
            }
            // Example: page 3 of pageCount 3 appends the noMore placeholder after the reviews;
            // page 2 of 3 does not.
            if (activity.page >= activity.pageCount) {
                val nullBean = CommentReviewBean()
                nullBean.noMore = 1
                activity.commentReviews.add(nullBean)
            }
            activity.allCommentAdapter!!.notifyDataSetChanged()
        } else if (activity.isRefresh && !ListUtils.isEmpty(newReviewsList)) {
            activity.commentReviews.addAll(newReviewsList!!)
            val nullBean = CommentReviewBean()
            nullBean.noMore = 1
            activity.commentReviews.add(nullBean)
            activity.allCommentAdapter!!.notifyDataSetChanged()
        } else if (activity.isRefresh) {
            activity.allCommentAdapter!!.notifyDataSetChanged()
        }
        // The argument to n depends only on whether page has reached the pageCount just stored.
        if (activity.page >= activity.pageCount) {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(false)
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).n(true)
        }
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {
            b()
            d()
        }
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {
            b()
            d()
        }
    }

    override fun onBusinessError(errorData: BaseResponseBean?) {
        super.onBusinessError(errorData)
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.run {
            b()
            d()
        }
    }
}
