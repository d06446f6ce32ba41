/*
 * Shows the brand names from Data.MOBILE_BRANDS as rows and, on tap, opens ProductActivity with
 * the tapped brand in EXTRA_COMPANY_NAME. The list starts as a view over that array. It can be
 * replaced or edited through add, remove, update and setItems, each followed by its notify call.
 */
package com.pelrolix.setreturn.retailer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.activity.ProductActivity;
import com.pelrolix.setreturn.retailer.utils.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobilePhoneNameAdapter extends RecyclerView.Adapter<MobilePhoneNameAdapter.ViewHolder> {
    private Context context;
    private List<String> itemList;

    public MobilePhoneNameAdapter(Context context) {
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the array. addItem and removeItem throw
        // UnsupportedOperationException until setItems installs an ArrayList, and update writes
        // into Data.MOBILE_BRANDS itself.
        itemList = Arrays.asList(Data.MOBILE_BRANDS);
    }

    public void setItems(List<String> items) {
        // Builds a new ArrayList, which also lifts the fixed-size limit of the starting list.
        itemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void addItem(String item) {
        itemList.add(item);
        notifyItemInserted(itemList.size() - 1);
        onSingleChanged();
    }

    public void addItem(String item, int position) {
        itemList.add(position, item);
        notifyItemInserted(position);
        onSingleChanged();
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemRemoved(position);
        onSingleChanged();
    }

    public void update(String item, int position) {
        itemList.set(position, item);
        notifyItemChanged(position);
    }

    private void onSingleChanged() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return new MobilePhoneNameAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mobile_phone_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(itemList.get(position));
        // The brand name goes to ProductActivity under "EXTRA_COMPANY_NAME". The listener is reset
        // on every bind, so a reused row sends its current name.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, ProductActivity.class)
                .putExtra("EXTRA_COMPANY_NAME", itemList.get(position))));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
