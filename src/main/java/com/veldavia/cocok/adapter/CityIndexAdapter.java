/*
 * Backs an indexed, letter-grouped list of regions with two kinds of rows. Title rows show an
 * index string, and content rows show a RegionBean's name. The IndexableAdapter base class asks
 * for a holder through onCreateTitleViewHolder or onCreateContentViewHolder, then fills it through
 * the matching onBind method. Each bind method casts the holder to the type its paired create
 * method builds.
 */
package com.veldavia.cocok.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.RegionBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityIndexAdapter extends IndexableAdapter<RegionBean> {
    /**
     * Set once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;

    public CityIndexAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row its layout params from the list
        // without adding it; the RecyclerView attaches it later.
        View view = inflater.inflate(R.layout.item_index_title_layout, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_city_layout, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String tittle) {
        // The cast holds only while title binds receive holders made by onCreateTitleViewHolder;
        // any other holder type here throws ClassCastException.
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.titleText.setText(tittle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, RegionBean entity) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        // The region's name field is shown unchanged.
        cityViewHolder.cityText.setText(entity.name);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;

        public TitleViewHolder(View itemView){
            super(itemView);
            // The TextView is looked up once per holder, so rebinding a recycled row does not
            // search the view tree again.
            titleText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class CityViewHolder extends RecyclerView.ViewHolder{
        TextView cityText;

        public CityViewHolder(View itemView){
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }
}
