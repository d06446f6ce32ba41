package com.pelrolix.setreturn.retailer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.model.DeviceMembershipHistory;
import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;

import java.util.List;

/**
 * Adapter for a device's membership history: plan, price, start and expiry dates.
 */
public class DeviceMembershipHistoryAdapter extends RecyclerView.Adapter<DeviceMembershipHistoryAdapter.ViewHolder> {
    private Context context;
    private List<DeviceMembershipHistory> itemList;

    public DeviceMembershipHistoryAdapter(Context context,
                                          List<DeviceMembershipHistory> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return new DeviceMembershipHistoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_membership_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        DeviceMembershipHistory item = itemList.get(position);
        h.name.setText(item.getPlanName());
        h.price.setText("₹" + CommaWiseNumberFormat.format(item.getPrice()));
        h.date.setText("From: " + item.getStartDate());
        h.expireDate.setText("Expire At: " + item.getExpireDate());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private TextView date;
        private TextView expireDate;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            date = itemView.findViewById(R.id.date);
            expireDate = itemView.findViewById(R.id.expire_date);
        }
    }
}
