/*
 * Lists the membership plans stored locally, alongside the retailer's cached balance, and hands
 * the chosen plan to whatever the static onPlanSelectListener holds. Tapping a plan priced above
 * the balance only shows a dialog. Otherwise the static listener receives the plan and this screen
 * closes, leaving the purchase itself to the listener's owner.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.adapter.MembershipPlanAdapter;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.model.MembershipPlan;
import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;

public class MembershipPlansActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Static so the launching screen can receive the choice without a result intent; it has to be
     * set before this screen starts.
     */
    public static OnPlanSelectListener onPlanSelectListener;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_membership_plans);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MembershipPlanAdapter adapter = new MembershipPlanAdapter(this, getLocalStorage().getMembershipPlans());
        adapter.onPlanSelectListener = plan -> {
            // Example: with a balance of 100, a plan priced 150 shows the dialog, while a plan
            // priced exactly 100 passes, since only a strictly lower balance is refused.
            if(getLocalStorage().getRetailer().getBalance() < plan.getPrice()){
                new AlertDialog.Builder(this)
                        .setTitle("You can't buy!")
                        .setMessage("Insufficient balance, Please add money!")
                        .setPositiveButton("Got it", (dialog, which) -> dialog.dismiss())
                        .create().show();
            }else {
                // Finishing right after the hand-off returns the user to the caller, where the
                // purchase result is shown.
                onPlanSelectListener.onPlanSelect(plan);
                finish();
            }
        };
        recyclerView.setAdapter(adapter);
        // The empty message tells of the plan list shown here.
        if(getLocalStorage().getMembershipPlans().isEmpty()){
            // The message is only ever made visible here, and only when the stored plan list is
            // empty.
            findViewById(R.id.message_view).setVisibility(View.VISIBLE);
        }
        ((TextView)findViewById(R.id.balance_view)).setText("₹" + CommaWiseNumberFormat.format(getLocalStorage().getRetailer().getBalance()));
    }

    /**
     * The callback that hands the chosen plan back; DeviceDetailsActivity supplies one as a method
     * reference.
     */
    public interface OnPlanSelectListener {
        void onPlanSelect(MembershipPlan plan);
    }
}
