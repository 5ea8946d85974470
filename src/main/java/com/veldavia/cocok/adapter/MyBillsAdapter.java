/*
 * Binds each MyBillsBean of the list passed in to an item_bills_layout row. The adapter keeps the
 * caller's own list, so the caller must notify it after changing that list. Views are looked up on
 * every bind, because the Holder keeps none.
 */
package com.veldavia.cocok.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.MyBillsBean;
import com.veldavia.cocok.utils.DateUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Wallet bills: title, time and signed amount of each entry. A null amount shows as 0.00.
 */
public class MyBillsAdapter extends RecyclerView.Adapter<MyBillsAdapter.Holder> {

    private final ArrayList<MyBillsBean> bills;

    public MyBillsAdapter(ArrayList<MyBillsBean> bills) {
        this.bills = bills;
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bills_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyBillsBean bill = bills.get(position);
        TextView title = holder.itemView.findViewById(R.id.tv_bill_title);
        TextView time = holder.itemView.findViewById(R.id.tv_bill_time);
        TextView amount = holder.itemView.findViewById(R.id.tv_bill_amount);
        // An empty title falls back to msg_title.
        title.setText(TextUtils.isEmpty(bill.title) ? bill.msg_title : bill.title);
        time.setText(DateUtil.formatMillis(bill.create_time, "yyyy-MM-dd HH:mm"));
        // amount is a boxed value that may be null, and null counts as 0. Examples: 12.5 gives
        // "+12.50", -3 gives "-3.00", and null or 0 gives "0.00". Locale.US keeps the dot as the
        // decimal mark.
        double value = bill.amount == null ? 0d : bill.amount;
        // Incoming amounts get a plus sign; negative ones already carry their minus sign.
        amount.setText(String.format(Locale.US, value > 0 ? "+%.2f" : "%.2f", value));
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
