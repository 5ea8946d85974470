/*
 * Shows a paged list of official articles kept in dataList, which the adapter reads directly.
 * getDataFromServer only starts the refresh layout's animation, and the listeners registered in
 * initView call requestMessages. The answer is handled later by MessageListCallback, which works
 * on page, timestamp, isRefresh and dataList through their package-private access. Each row's
 * click goes to one shared ItemClickListener, which finds the article through the row's tag.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.ArticleBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.DateUtil;

import java.util.ArrayList;

/**
 * Official announcements (started from MessageFragment's "official" row): the articles of the
 * official accounts, newest first, pulled to refresh and paged on scroll. RefreshListener and
 * LoadMoreListener call requestMessages, MessageListCallback fills dataList, and a tap on a row
 * opens the article or the video (ItemClickListener).
 */
public class OfficialMessageActivity extends BaseActivity {

    /** Rows asked per page; a shorter page is the last one. */
    int pageSize = 10;
    /** Page to ask next, from 1; MessageListCallback advances it after a non-empty page. */
    int page = 1;
    /** The previous answer's timestamp, sent only for pages after the first. */
    long timestamp;
    /** True while a pull-to-refresh runs, so the answer replaces dataList instead of adding. */
    boolean isRefresh;
    /**
     * Final, because the adapter reads this very list: answers must change its contents and then
     * notify the adapter. It holds article rows and any noMore marker row together.
     */
    final ArrayList<ArticleBean> dataList = new ArrayList<>();
    /**
     * The OfficialMessageAdapter set in initView; null until then.
     */
    RecyclerView.Adapter<?> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_message_layout;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.official_message_title);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new OfficialMessageAdapter(this);
        recyclerView.setAdapter(adapter);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.a(new RefreshListener(this));
        refreshLayout.a(new LoadMoreListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void getDataFromServer() {
        // Starts the refresh animation, whose listener loads page 1.
        ((SmartRefreshLayout) findViewById(R.id.refresh_layout)).g();
    }

    /** Asks for the page in page: {page, rows, is_official:1, timestamp (pages after the first)}. */
    void requestMessages() {
        JSONObject params = new JSONObject();
        // For example, page 3 sends {page:3, rows:10, is_official:1, timestamp:t}, where t is the
        // timestamp kept from the previous answer.
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("is_official", 1);
        // The first page goes without a timestamp, so a refresh asks for the current newest
        // articles rather than ones relative to an earlier answer.
        if (page > 1) {
            params.put("timestamp", timestamp);
        }
        // Asynchronous: the answer reaches MessageListCallback later, so nothing after this call
        // can assume that dataList has changed.
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_ALL_URL).params(params)
                .execute(new MessageListCallback(this));
    }

    @Override
    public void onClick2(View v) {
    }

    /**
     * Rows of dataList in item_message_layout: author, title, summary, time and cover, each row
     * tagged with its ArticleBean for ItemClickListener; the noMore marker shows "no more data".
     */
    static class OfficialMessageAdapter extends RecyclerView.Adapter<OfficialMessageAdapter.Holder> {
        /**
         * A row whose noMore is 1 uses the short no-more layout; any other row is an article.
         */
        private static final int TYPE_ARTICLE = 0;
        private static final int TYPE_NO_MORE = 1;

        private final OfficialMessageActivity activity;
        /**
         * One listener shared by every article row; it tells rows apart by the tag that
         * onBindViewHolder sets.
         */
        private final View.OnClickListener itemClickListener;

        OfficialMessageAdapter(OfficialMessageActivity activity) {
            this.activity = activity;
            this.itemClickListener = new ItemClickListener(activity);
        }

        @Override
        public int getItemCount() {
            // The marker row counts too, so a list that ends with noMore has one more item than it
            // has articles.
            return activity.dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return activity.dataList.get(position).noMore == 1 ? TYPE_NO_MORE : TYPE_ARTICLE;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_NO_MORE ? R.layout.item_no_more_layout : R.layout.item_message_layout;
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The marker layout has nothing to fill and gets no click listener.
            if (getItemViewType(position) == TYPE_NO_MORE) {
                return;
            }
            ArticleBean bean = activity.dataList.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.tv_message_name)).setText(bean.name);
            ((TextView) itemView.findViewById(R.id.tv_message_content)).setText(bean.title);
            TextView summary = (TextView) itemView.findViewById(R.id.tv_message_quote);
            // Both branches set the visibility, because a recycled holder may still hide the quote
            // from an earlier row.
            if (TextUtils.isEmpty(bean.profile)) {
                summary.setVisibility(View.GONE);
            } else {
                summary.setVisibility(View.VISIBLE);
                summary.setText(bean.profile);
            }
            ((TextView) itemView.findViewById(R.id.tv_message_time))
                    .setText(DateUtil.formatMillis(bean.publishTime, "yyyy-MM-dd HH:mm"));
            ImageView avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            // Without an icon, the default avatar is set explicitly so that a recycled row doesn't
            // keep another author's picture.
            if (!TextUtils.isEmpty(bean.icon)) {
                GlideHelper.with(activity).load(bean.icon)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatar);
            } else {
                avatar.setImageResource(R.drawable.ic_edit_info_avatar);
            }
            ImageView cover = (ImageView) itemView.findViewById(R.id.iv_message_cover);
            if (!TextUtils.isEmpty(bean.head_pic)) {
                // Only the first picture of a comma-separated list is shown.
                GlideHelper.with(activity).load(bean.head_pic.split(",")[0])
                        .placeholder(R.drawable.ic_zw).into(cover);
            } else {
                // Set directly because Glide is not asked here; this keeps a reused row from
                // showing the previous cover.
                cover.setImageResource(R.drawable.ic_zw);
            }
            // Re-tagged on every bind, so a reused view always points at the bean it shows now.
            itemView.setTag(bean);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * A plain holder: the views are looked up again on each bind rather than cached.
         */
        static class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
