/*
 * Shows the saved drafts from DraftsDb in a RecyclerView, with a select toggle, a delete action
 * confirmed through a dialog and run on a worker thread, and a placeholder view when there are no
 * drafts. initViews looks up the views and hands click handling to separate listener classes that
 * receive this activity. initData then builds a fresh DraftsAdapter from the database query, and
 * it must run after initViews because it touches hintView and recyclerView. The adapter binds each
 * draft's title, text-only content and first cover image, and tags each row's delete button,
 * checkbox and content area with its position for those listeners. Pressing back posts
 * REFRESH_DRAFTS on the default EventBus.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.db.DraftsDb;
import com.veldavia.cocok.dialog.CommonDialog2;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.StringUtils;
import com.veldavia.cocok.widgets.HorizontalItemDivider2;
import com.veldavia.cocok.widgets.SwipeMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 草稿箱
 */
public class DraftsBoxListActivity extends BaseActivity {

    /**
     * Package-visible and not assigned by this class's own methods; onDestroy dismisses it when it
     * is showing.
     */
    CommonDialog2 pendingDialog;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draft_boxs_layout;
    }

    List<DraftsBoxBean> drafts = new ArrayList<>();
    /**
     * A new instance is assigned on every non-empty initData, so edit mode and checked state start
     * over; on an empty result this field keeps its old value while the RecyclerView's adapter is
     * cleared.
     */
    DraftsAdapter adapter;
    Button selectButton;
    TextView deleteView;
    LinearLayout bottomBar;
    FrameLayout emptyView;
    private RecyclerView recyclerView;
    private TextView hintView;
    private CommonDialog2 dialog;

    @Override
    public void initViews() {
        selectButton = (Button) findViewById(R.id.share_model_select);
        hintView = (TextView) findViewById(R.id.tv_hint);
        deleteView = (TextView) findViewById(R.id.tv_del);
        // Starts disabled, and nothing in this class enables it again.
        deleteView.setEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.rl_recyclerview);
        bottomBar = (LinearLayout) findViewById(R.id.empty_view_bottom);
        emptyView = (FrameLayout) findViewById(R.id.empty_view_top);
        selectButton.setVisibility(View.VISIBLE);
        // Both handlers get the activity itself, so they can reach adapter, selectButton and
        // deleteView through these package-visible fields.
        selectButton.setOnClickListener(new DraftsSelectToggleListener(this));
        deleteView.setOnClickListener(new DraftsManageClickListener(this));
        selectButton.setText(R.string.select);
        selectButton.setTextColor(Color.parseColor("#FFA6A8AC"));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1dp divider in the main divider colour between rows.
        recyclerView.addItemDecoration(new HorizontalItemDivider2(this, 0, ScreenUtils2.dp2px(this, 1.0f), getResources().getColor(R.color.color_divider_main)));
    }

    /**
     * 显示删除弹框
     */
    final void showDeleteDialog() {
        // Created on the first call and reused afterwards until onDestroy clears it.
        if (dialog == null) {
            dialog = new CommonDialog2(this,
                    new DraftsDeleteConfirmListener(this)
                    , getString(R.string.del_article_tip));
        }
        // Texts and colours are applied on every show, not only when the dialog is first created.
        dialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        dialog.setButtonColors();
        dialog.show();
    }

    /**
     * 后台删除草稿
     */
    final void deleteInBackground() {
        // Each call starts a new plain thread; any view changes the runnable makes must be posted
        // back to the main thread.
        new Thread(new DraftsDeleteRunnable(this)).start();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void initData() {
        // The query runs on the calling thread, which is the main thread when reached through
        // onActivityResult.
        List<DraftsBoxBean> list = DraftsDb.queryDrafts();
        if (!ListUtils.isEmpty(list)) {
            adapter = new DraftsAdapter(list, new DraftOpenClickListener(this));
            adapter.setDeleteListener(new DraftDeleteDispatcher(this));
            adapter.setOnClickListener(new DraftsSelectClickListener(this));
            // Must come before setAdapter, because RecyclerView throws if stable ids are changed
            // once the adapter has observers.
            adapter.setHasStableIds(true);
            hintView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
            selectButton.setEnabled(true);
        } else {
            // Empty result: the list is detached, the select and delete controls are hidden and
            // the placeholder is shown.
            recyclerView.setAdapter(null);
            hintView.setVisibility(View.GONE);
            selectButton.setEnabled(false);
            selectButton.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 502 reloads the list; other results leave it as it is.
        if (resultCode == RESULT_OK && requestCode == 502) {
            initData();
        }
    }

    @Override
    public void onClick2(View v) {

    }

    @Override
    public void onBackPressed() {
        //发送事件
        org.greenrobot.eventbus.EventBus.getDefault().post(AppEvent.REFRESH_DRAFTS);
        // The event is posted before super finishes the activity.
        super.onBackPressed();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.drafts_box);
    }

    @Override
    public void onDestroy() {
        // Showing dialogs are dismissed here so their windows do not outlive the activity; a
        // dialog that is not showing keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        if (pendingDialog != null && pendingDialog.isShowing()) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Takes the adapter position of the row to delete.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    class DraftsAdapter extends RecyclerView.Adapter<DraftsAdapter.DraftViewHolder> {
        OnDeleteListener deleteListener;
        View.OnClickListener itemClickListener;
        /**
         * Keyed by adapter position. DraftCheckClickListener writes the same value here and into the
         * bean's check flag.
         */
        HashMap<Integer, Boolean> checkedMap = new HashMap<>();
        /**
         * The empty list is replaced by the constructor argument, so it is never used.
         */
        private List<DraftsBoxBean> drafts = new ArrayList<>();
        private boolean editMode;
        View.OnClickListener contentClickListener;

        public DraftsAdapter(List<DraftsBoxBean> b, View.OnClickListener clickListener) {
            // Keeps the caller's list object itself, so later changes to it show up here.
            drafts = b;
            this.contentClickListener = clickListener;
        }


        @Override
        public int getItemCount() {
            return drafts.size();
        }

        /**
         * 设置数据源
         *
         * @param mList
         */
        public void setData(List<DraftsBoxBean> mList) {
            // Does not notify the RecyclerView, so the caller must do so. Passing the adapter's
            // own list would empty it, because clear runs before addAll.
            drafts.clear();
            drafts.addAll(mList);
        }

        /**
         * 设置item点击事件
         *
         * @param onItemClickListener
         */
        public void setOnClickListener(View.OnClickListener onItemClickListener) {
            itemClickListener = onItemClickListener;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<DraftsBoxBean> getDrafts() {
            return drafts;
        }

        /**
         * Returns the live map, so callers read and change the adapter's own state.
         */
        public HashMap<Integer, Boolean> getCheckedMap() {
            return checkedMap;
        }

        public boolean isEditMode() {
            return editMode;
        }

        /**
         * onCreateViewHolder方法需要返回 DraftViewHolder
         * 自定义的DraftViewHolder需要extends RecyclerView.ViewHolder，
         * 并在构造器中初始化Item中的视图
         */
        @NonNull
        @Override
        public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drafts_box_layout, parent, false);
            DraftViewHolder viewHolder = new DraftViewHolder(view);
            return viewHolder;
        }

        /**
         * 设置编辑模式
         *
         * @param editMode
         */
        public void setEditMode(boolean editMode) {
            // Only read in onBindViewHolder, so rows show or hide their checkbox only after the
            // caller triggers a rebind.
            this.editMode = editMode;
        }

        /**
         * onBindViewHolder方法中对控件进行初始化
         */
        @Override
        public void onBindViewHolder(@NonNull DraftViewHolder holder, int position) {
            // For example, if splitContent returns ["Hi ", "image=x", "there"], the row shows "Hi
            // there".
            DraftsBoxBean bean = drafts.get(position);
            holder.titleView.setText(bean.title);

            // Only plain text segments are kept. Segments containing "image=" or "card=" are
            // dropped. If nothing remains, contentView is left empty.
            holder.contentView.setText("");
            if (!TextUtils.isEmpty(bean.content)) {
                //拆分数据
                List<String> list = StringUtils.splitContent(bean.content);
                StringBuilder sb = new StringBuilder();
                for (String text : list) {
                    if (!text.contains("image=") && !text.contains("card=")) {
                        sb.append(text);
                    }
                }
                if (sb.length() > 0) {
                    holder.contentView.setText(sb.toString());
                }
            }

            // Only the first comma-separated URL is loaded. An empty head_pic clears the
            // row's earlier load, which puts the placeholder back.
            if (!TextUtils.isEmpty(bean.head_pic)) {
                GlideHelper.with(DraftsBoxListActivity.this)
                        .load(bean.head_pic.split(",")[0])
                        .placeholder(R.drawable.pic_fill)     //占位
                        .error(R.drawable.pic_fill)     //错误占位
                        .apply(new com.bumptech.glide.f.g_2()
                                .a(new com.bumptech.glide.load.n_2[]{new com.bumptech.glide.load.d.a.j_2(),
                                        new com.bumptech.glide.load.d.a.z(ScreenUtils2.dp2px(MyApplication.getContext(), 2.0f))}))
                        .into(holder.imageView);
            } else {
                GlideHelper.with(DraftsBoxListActivity.this).clear(holder.imageView);
            }

            holder.deleteButton.setTag(position);//按钮获取标记位置
            // A new listener object is created on every bind.
            holder.deleteButton.setOnClickListener(new DraftDeleteClickListener(this, holder));
            // Clears any change listener before setChecked, so restoring a recycled row's state
            // cannot fire a stale callback.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(bean.check);
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                // Outside edit mode the box is unticked on screen only; bean.check keeps its
                // value.
                holder.checkBox.setChecked(false);
            }

            holder.checkBox.setTag(position);
            // DraftCheckClickListener captures position at bind time, while the delete listener reads
            // the tag at click time.
            holder.checkBox.setOnClickListener(new DraftCheckClickListener(this, position, holder));

            holder.swipeContent.setTag(position);
            holder.swipeContent.setOnClickListener(new ItemClickDelegate(this));
        }

        public void setDeleteListener(OnDeleteListener listener) {
            this.deleteListener = listener;
        }

        /**
         * Ids equal positions, so an item's id changes whenever rows before it are added or
         * removed.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        /**
         * 自定义ViewHolder
         */
        class DraftViewHolder extends RecyclerView.ViewHolder {
            private TextView contentView;
            private TextView titleView;
            private AppCompatImageView imageView;
            private Button deleteButton;
            private SwipeMenuView swipeMenu;
            private FrameLayout swipeContent;
            CheckBox checkBox;

            /**
             * Looks up all row views once per holder, so onBindViewHolder never calls
             * findViewById.
             */
            public DraftViewHolder(@NonNull View itemView) {
                super(itemView);
                swipeMenu = (SwipeMenuView) itemView.findViewById(R.id.swipe);
                contentView = (TextView) itemView.findViewById(R.id.tv_content);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                imageView = (AppCompatImageView) itemView.findViewById(R.id.aiv);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
                swipeContent = (FrameLayout) itemView.findViewById(R.id.swipe_content);
            }
        }
    }
}
