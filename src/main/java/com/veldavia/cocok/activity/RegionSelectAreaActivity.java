/*
 * Shows the region list passed in the intent as a vertical list of names. handleIntent stores the
 * EXTRA_DATAS list and the "province" extra. initViews builds RegionAreaAdapter, which copies
 * regions into its own list when constructed, so the rows show regions as it stood at that moment.
 * Each bound row gets a RegionItemClickListener carrying the adapter and the row's position.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.RegionChildrenBean;

import java.util.ArrayList;
import java.util.List;

public class RegionSelectAreaActivity extends BaseActivity {
    public static final String EXTRA_DATAS = "datas";
    private RecyclerView recyclerView;
    /**
     * Replaced wholesale by handleIntent with the parcelable list from the intent, not filled in
     * place.
     */
    private List<RegionChildrenBean> regions = new ArrayList<>();
    String province = "";


    @Override
    public String getPageTitle() {
        return getString(R.string.select_region);
    }

    class RegionAreaAdapter extends RecyclerView.Adapter<RegionAreaAdapter.AreaViewHolder> {
        List<RegionChildrenBean> items = new ArrayList<>();
        /**
         * The outer activity, used as the context for inflating rows.
         */
        final RegionSelectAreaActivity activity = RegionSelectAreaActivity.this;

        /**
         * Takes a copy of regions at construction; a later reassignment of regions does not reach
         * items.
         */
        public RegionAreaAdapter() {
            items.clear();
            items.addAll(regions);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
            holder.textView.setText(items.get(position).name);
            // A fresh listener is attached on every bind, so a recycled row reports the position
            // it is currently bound to.
            holder.itemView.setOnClickListener(new RegionItemClickListener(this, position));
        }

        class AreaViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public AreaViewHolder(@NonNull View itemView) {
                super(itemView);


                textView = (TextView) itemView.findViewById(R.id.tv_city);
            }
        }

        @Override
        @NonNull
        public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent only
            // supplies layout parameters.
            return new AreaViewHolder(LayoutInflater.from(activity).
                    inflate(R.layout.item_region_area_layout,
                            parent, false));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick2(View v) {

    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RegionAreaAdapter adapter = new RegionAreaAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initListeners() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        regions = intent.getParcelableArrayListExtra(EXTRA_DATAS);
        province = intent.getStringExtra("province");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_region_area_layaout;
    }
}
