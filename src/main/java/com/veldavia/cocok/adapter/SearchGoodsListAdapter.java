/*
 * Fills rows of the shared item_main_goods_layout with SKUBean search results, using
 * MainGoodsAdapter.Holder, its text fields and showIcon. The adapter keeps the caller's list and
 * records the parent's context when a row is made. Each bind builds a SearchGoodsClickListener
 * from the adapter, the bean and the position. The getters expose the context and the callback to
 * code that holds only the adapter.
 */
package com.veldavia.cocok.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.SKUBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Goods found by a search. A tap opens the goods page (SearchGoodsClickListener) and then reports
 * the position to the callback set with {@link #setMListener}.
 */
public class SearchGoodsListAdapter extends RecyclerView.Adapter<MainGoodsAdapter.Holder> {

    /** Told which row was tapped. */
    public interface OnItemClickCallback {
        void onItemClick(int position);
    }

    private final ArrayList<SKUBean> goods;
    private Context context;
    private OnItemClickCallback onItemClickCallback;

    public SearchGoodsListAdapter(ArrayList<SKUBean> goods) {
        this.goods = goods;
    }

    /**
     * Null until the first row has been created.
     */
    public Context getContext() {
        return context;
    }

    public void setMListener(OnItemClickCallback callback) {
        this.onItemClickCallback = callback;
    }

    /**
     * Null until setMListener has been called.
     */
    public OnItemClickCallback getOnItemClickCallback() {
        return onItemClickCallback;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @NonNull
    @Override
    public MainGoodsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MainGoodsAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_main_goods_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainGoodsAdapter.Holder holder, int position) {
        SKUBean sku = goods.get(position);
        // A null price_unit leaves no prefix; otherwise the unit and a space lead, so unit "X"
        // with min_price 5 gives "X 5.00".
        String unit = sku.price_unit == null ? "" : sku.price_unit + " ";
        holder.titleText.setText(sku.title);
        holder.priceText.setText(unit + String.format(Locale.US, "%.2f", sku.min_price));
        holder.originPriceText.setVisibility(View.GONE);
        // A shop_count of 0 or less shows as empty text, not as "0".
        holder.originText.setText(sku.shop_count > 0 ? String.valueOf(sku.shop_count) : "");
        holder.showIcon(sku.icon);
        holder.itemView.setOnClickListener(new SearchGoodsClickListener(this, sku, position));
    }
}
