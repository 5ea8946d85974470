/*
 * Home-page goods adapter that also holds the labels the click listener reports. The title and the
 * category names are set from outside and read back through getCategory and getSecondaryCategory
 * when a row is tapped. Each bind fills the title, the price, the struck-through original price,
 * the origin and the icon. It also gives the row a new MerchandiseClickListener holding that row's
 * goods.
 */
package com.veldavia.cocok.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Goods list of the home page. Each row opens the goods page through MerchandiseClickListener,
 * which also reports the list the row came from: {@link #getCategory()} is the list title set by
 * {@link #setTitle} ("Big Deals" or "Lowest Price Guaranteed") and {@link #getSecondaryCategory()}
 * the goods category currently picked in the tab bar.
 */
public class MainGoodsAdapter extends RecyclerView.Adapter<MainGoodsAdapter.Holder> {

    private final Context context;
    private final ArrayList<GoodsInfoBean> goodsList;
    /**
     * Starts empty, so getCategory returns an empty string until setTitle is called.
     */
    private String title = "";
    private String defaultCategoryName = "";
    /**
     * Null until setCategoryName is called; while it is null or empty, defaultCategoryName is used
     * instead.
     */
    private String categoryName;

    public MainGoodsAdapter(Context context, ArrayList<GoodsInfoBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public Context getContext() {
        return context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Category name used until a category is picked, e.g. the synthetic "complex" category. */
    public void setDefaultCategoryName(String name) {
        this.defaultCategoryName = name;
    }

    public void setCategoryName(String name) {
        this.categoryName = name;
    }

    public String getCategory() {
        return title;
    }

    public String getSecondaryCategory() {
        // With a default of "complex" and nothing picked this returns "complex"; after
        // setCategoryName("Beauty") it returns "Beauty".
        return TextUtils.isEmpty(categoryName) ? defaultCategoryName : categoryName;
    }

    /** Two decimals with a dot, e.g. 12.5 gives "12.50". */
    public String formatPrice(double price) {
        // Locale.US keeps the dot separator on devices whose locale writes decimals with a comma.
        return String.format(Locale.US, "%.2f", price);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_goods_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GoodsInfoBean goods = goodsList.get(position);
        // The unit carries its own trailing space, so a null unit adds nothing: "$" and 9.9 give
        // "$ 9.90", and no unit gives "9.90".
        String unit = goods.price_unit == null ? "" : goods.price_unit + " ";
        holder.titleText.setText(goods.title);
        holder.priceText.setText(unit + formatPrice(goods.price));
        // The original price is shown only when it is higher than the current one, for example
        // 12.5 against 9.9. An equal or lower value hides the view.
        if (goods.origin_price > goods.price) {
            holder.originPriceText.setVisibility(View.VISIBLE);
            holder.originPriceText.setText(unit + formatPrice(goods.origin_price));
            // The strike flag is ORed into the existing flags, so the other paint flags stay.
            holder.originPriceText.setPaintFlags(holder.originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.originPriceText.setVisibility(View.GONE);
        }
        holder.originText.setText(goods.origin);
        holder.showIcon(goods.icon);
        // A new listener on every bind ties the click to the goods now shown in this recycled row.
        holder.itemView.setOnClickListener(new MerchandiseClickListener(this, goods));
    }

    /** A goods row of item_main_goods_layout; the search results use it too. */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleText;
        final TextView priceText;
        final TextView originPriceText;
        final TextView originText;

        Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_goods_icon);
            titleText = itemView.findViewById(R.id.tv_goods_title);
            priceText = itemView.findViewById(R.id.tv_goods_price);
            originPriceText = itemView.findViewById(R.id.tv_goods_origin_price);
            originText = itemView.findViewById(R.id.tv_goods_origin);
        }

        /** The goods picture, or the placeholder when there is none or it fails. */
        void showIcon(String icon) {
            // The placeholder covers the time while the picture loads, and the error image covers
            // a load that fails.
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(itemView.getContext()).load(icon)
                        .apply(new RequestOptions().placeholder(R.drawable.ic_zw).error(R.drawable.ic_zw))
                        .into(iconView);
            } else {
                iconView.setImageResource(R.drawable.ic_zw);
            }
        }
    }
}
