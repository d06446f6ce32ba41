/*
 * Shows a list of balance-history entries in a RecyclerView, one row per entry with its credited
 * amount, date and capitalised type. The rows live in itemList. Each mutator changes that list and
 * then fires the matching RecyclerView notify call. Binding reads rows by position, so every
 * change to the list must go through these methods or be followed by a notify.
 */
package com.pelrolix.setreturn.retailer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.model.BalanceHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BalanceHistoryAdapter extends RecyclerView.Adapter<BalanceHistoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as the caller's own list from the constructor, so addItem and removeItem change that
     * list too, until setItems puts a private copy in its place.
     */
    private List<BalanceHistory> itemList;

    public BalanceHistoryAdapter(Context context,
                          List<BalanceHistory> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setItems(List<BalanceHistory> items) {
        // Copies into a fresh list, so later changes to the argument don't alter the rows; an
        // empty argument leaves an empty list.
        itemList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            itemList.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void addItem(BalanceHistory item) {
        itemList.add(item);
        // The new item sits at the end, so its index is the new size minus one; for example, 3
        // rows become 4 and row 3 is inserted.
        notifyItemInserted(itemList.size() - 1);
        onSingleChanged();
    }

    public void addItem(BalanceHistory item, int position) {
        itemList.add(position, item);
        notifyItemInserted(position);
        onSingleChanged();
    }

    public List<BalanceHistory> getItemList() {
        return itemList;
    }

    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemRemoved(position);
        onSingleChanged();
    }

    public void update(BalanceHistory item, int position) {
        itemList.set(position, item);
        notifyItemChanged(position);
    }

    private void onSingleChanged() {

    }

    @Override
    public BalanceHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        return new BalanceHistoryAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blance_history, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceHistoryAdapter.ViewHolder h, int position) {
        BalanceHistory item = itemList.get(position);
        // The amount is appended as is after "+₹", so 250 shows as +₹250.
        h.amount.setText("+₹" + item.getAmountRetailerGet());
        h.date.setText(item.getDate());
        h.type.setText(firstLetterUpper(item.getType()));
    }

    /**
     * Uppercases only the first character, using the device locale, and keeps the rest: "credit"
     * becomes "Credit" and "CASH" stays "CASH". Null or empty input is returned unchanged.
     */
    public static String firstLetterUpper(String s) {
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase(Locale.getDefault()) + s.substring(1);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView type;
        private TextView date;
        private TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);
            date = itemView.findViewById(R.id.date);
            amount = itemView.findViewById(R.id.amount);
        }
    }

}
