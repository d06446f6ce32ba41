/*
 * Lists devices in a RecyclerView, each row showing the name, the number with a +91 prefix and a
 * membership badge coloured by status. Tapping a row opens the device's details screen. The add,
 * remove, update and setItems methods change itemList and send the matching notify call, so rows
 * stay in step with the list. Binding reads the row's Device by position and sets every field and
 * the click listener afresh, since holders are reused.
 */
package com.pelrolix.setreturn.retailer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.activity.DeviceDetailsActivity;
import com.pelrolix.setreturn.retailer.model.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as the list passed to the constructor, so inserts and removals write through to it,
     * until setItems swaps in a copy.
     */
    private List<Device> itemList;

    public DeviceAdapter(Context context,
                         List<Device> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setItems(List<Device> items) {
        itemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void addItem(Device item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
        onSingleChanged();
    }

    public void addItem(Device item, int position) {
        // The position must be from 0 to the current size. Rows at and after it shift down by one,
        // which notifyItemInserted(position) tells the view.
        itemList.add(position, item);
        notifyItemInserted(position);
        onSingleChanged();
    }

    public List<Device> getItemList() {
        return itemList;
    }

    public void removeItem(int position) {
        // Removes by index, not by object, so the position must be a valid row.
        itemList.remove(position);
        notifyItemRemoved(position);
        onSingleChanged();
    }

    public void update(Device item, int position) {
        // Replaces the item in place without changing the size, so only that one row is rebound.
        itemList.set(position, item);
        notifyItemChanged(position);
    }

    private void onSingleChanged() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return new DeviceAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        Device device = itemList.get(position);
        h.name.setText(device.getName());
        // The contact number is shown after a fixed "+91 " prefix, so 9876543210 becomes +91
        // 9876543210.
        h.number.setText("+91 " + device.getContactNumber());
        h.membershipStatus.setText(device.isMembershipActive() ? "Active" : "Inactive");
        // Each bind sets the tint for its own state, so a recycled row never keeps another's.
        h.membershipStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                device.isMembershipActive() ? R.color.green : R.color.red_700)));
        // The whole Device goes in the "device" extra, so it must be Parcelable or Serializable.
        // The lambda captures this bind's device, so a reused row opens the device it now shows.
        h.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, DeviceDetailsActivity.class)
                .putExtra("device", device)));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView number;
        private TextView membershipStatus;
        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            membershipStatus = itemView.findViewById(R.id.membership_status);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
