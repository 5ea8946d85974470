/*
 * Shows a bottom-anchored, full-width dialog that holds a pull-to-refresh list of comments. The
 * adapter and both callbacks come from the constructor but are wired up only in onCreate, so they
 * must be supplied before the dialog is first shown. Refresh and load-more events reach
 * refreshListener through SmartRefreshBridge, and a click on the comment input reaches
 * itemActionListener through CommentActionClickListener; both classes read these package-private
 * fields at event time.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.adapter.AllCommentAdapter;
import com.veldavia.cocok.listener.CommentItemActionListener;
import com.veldavia.cocok.listener.CommentRefreshCallback;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListDialog extends Dialog {
    private AllCommentAdapter adapter;
    /**
     * May be null; SmartRefreshBridge checks it on every event.
     */
    CommentRefreshCallback refreshListener;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView commentList;
    /**
     * May be null; CommentActionClickListener checks it before each call.
     */
    CommentItemActionListener itemActionListener;

    public CommentListDialog(@NonNull Context context, AllCommentAdapter adapter, CommentRefreshCallback refreshListener, CommentItemActionListener adapterListener) {
        super(context);
        this.adapter = adapter;
        this.refreshListener = refreshListener;
        this.itemActionListener = adapterListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_comment_list_layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.CustomDialog_Animation);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.y = 0;
            wlp.width = ScreenUtils2.getScreenWidth(getContext());
            // Height is 80% of the screen, truncated by the int cast: a 2000 px screen gives 1600,
            // and a 1999 px screen gives 1599.
            wlp.height = (int) ((double) ScreenUtils2.getScreenHeight(getContext()) * 0.8);
            window.setAttributes(wlp);
        }

        // Back presses and outside touches do not close the dialog, so the fl_xx view's
        // CommentCloseClickListener is what dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.fl_xx).setOnClickListener(new CommentCloseClickListener(this));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl_comment);
        commentList = (RecyclerView)findViewById(R.id.rv_child_comment_list);
        TextView sendComment = findViewById(R.id.tv_alllist_edit);
        AppCompatImageView avatar = findViewById(R.id.iv_alllist_head);
        FrameLayout emptyLayout = findViewById(R.id.fl_alllist_empty);
        AppCompatImageView actionMore = findViewById(R.id.ic_action_share);

        sendComment.setOnClickListener(new CommentActionClickListener(this));
        refreshLayout.a(new SmartRefreshBridge(this));
        // The list does not pass nested scroll events up to its parents, such as the surrounding
        // refresh layout.
        commentList.setNestedScrollingEnabled(false);

        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.addItemDecoration(new HorizontalItemDivider2(getContext(), 0, ScreenUtils2.dp2px(getContext(), 10), ContextCompat.getColor(getContext(), R.color.color_background)));
        commentList.setAdapter(adapter);
    }

    public void reset() {

    }
}
