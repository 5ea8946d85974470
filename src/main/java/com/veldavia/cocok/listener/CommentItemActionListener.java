package com.veldavia.cocok.listener;

import android.view.View;

/**
 * Per-comment actions; each receives the view that was tapped.
 */
public interface CommentItemActionListener {

    void onLike(View view);

    void onReply(View view);

    void onCollect(View view);

    void onShare(View view);

}
