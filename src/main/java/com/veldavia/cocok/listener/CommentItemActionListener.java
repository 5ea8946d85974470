package com.veldavia.cocok.listener;

import android.view.View;

/**
 * Per-comment actions; each receives the view that was tapped.
 */
public interface CommentItemActionListener {

    default void onLike(View view) {}

    default void onReply(View view) {}

    default void onCollect(View view) {}

    default void onShare(View view) {}

    /** "More" on an item. */
    default void onMore(View view) {}

    /** The share/action button of a list item. */
    default void onActionClick(View view) {}

    /** Write a comment on an item. */
    default void onCommentClick(View view) {}

    /** Open an item's comment list. */
    default void onCommentListClick(View view) {}

    /** The comment input of the comment sheet; by default a reply. */
    default void onCommentInputClick(View view) {
        onReply(view);
    }

}
