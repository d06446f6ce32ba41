package com.pelrolix.setreturn.retailer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.activity.MembershipPlansActivity;
import com.pelrolix.setreturn.retailer.model.MembershipPlan;
import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;

import java.util.List;

/**
 * Adapter listing membership plans; tapping a row hands that plan to onPlanSelectListener.
 */
public class MembershipPlanAdapter extends RecyclerView.Adapter<MembershipPlanAdapter.ViewHolder> {
    private Context context;
    private List<MembershipPlan> itemList;
    public MembershipPlansActivity.OnPlanSelectListener onPlanSelectListener;

    public MembershipPlanAdapter(Context context,
                                 List<MembershipPlan> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return new MembershipPlanAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_membership_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        MembershipPlan plan = itemList.get(position);
        h.name.setText(plan.getName());
        h.price.setText("₹" + CommaWiseNumberFormat.format(plan.getPrice()));
        h.time.setText(plan.getDays() + " days");
        h.itemView.setOnClickListener(view -> {
            if (onPlanSelectListener != null) onPlanSelectListener.onPlanSelect(plan);
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            time = itemView.findViewById(R.id.time);
        }
    }
}
