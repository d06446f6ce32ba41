/*
 * Shows one device passed in the "device" extra: its contact number, name, membership state and a
 * membership history fetched from the server. It also lets the retailer call the number or buy a
 * membership. Buying goes through MembershipPlansActivity, which reports the chosen plan through a
 * static listener. This activity sets that listener just before starting the plans screen and
 * clears it in onDestroy, but only while it still holds this activity's listener. After a
 * successful purchase, the local Device is marked active with the server's expiry date, the screen
 * is redrawn, and the cached retailer balance is reduced by the plan price.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.adapter.DeviceMembershipHistoryAdapter;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Device;
import com.pelrolix.setreturn.retailer.model.DeviceMembershipHistory;
import com.pelrolix.setreturn.retailer.model.MembershipPlan;
import com.pelrolix.setreturn.retailer.model.Retailer;

import java.util.List;
import java.util.Map;

public class DeviceDetailsActivity extends BaseActivity {

    /**
     * Read from the launching intent once and then changed in place after a purchase; every redraw
     * reads from this object.
     */
    private Device device;
    private RecyclerView recyclerView;
    /**
     * Kept in a field so the very same instance is handed to the plans screen and later compared
     * by identity in onDestroy; separate evaluations of a method reference are not guaranteed to
     * be equal.
     */
    private final MembershipPlansActivity.OnPlanSelectListener planSelectListener = this::buyMembership;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_member_details);

        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Uses the untyped get and a cast, so the extra must hold a Device object.
        device = (Device) getIntent().getExtras().get("device");
        recyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        findViewById(R.id.action_call).setOnClickListener(v -> call());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redrawing in onStart rather than onCreate refetches the history every time the screen
        // becomes visible again, for example on returning from the plans screen.
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the static slot still holds this instance's listener, so a listener set
        // by another DeviceDetailsActivity is left in place.
        if (MembershipPlansActivity.onPlanSelectListener == planSelectListener) {
            MembershipPlansActivity.onPlanSelectListener = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUI(){

        ((TextView)findViewById(R.id.number)).setText("+91 " + device.getContactNumber());
        ((TextView)findViewById(R.id.name)).setText(device.getName());

        // An active membership shows its expiry and hides the buy button; an inactive one does the
        // reverse and attaches the button's click handler.
        if(device.isMembershipActive()){
            findViewById(R.id.layout_activeMembership).setVisibility(View.VISIBLE);
            findViewById(R.id.action_buy_membership).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.expire_date)).setText("Expire At: " + device.getMembershipExpireDate());
        }else {
            findViewById(R.id.layout_activeMembership).setVisibility(View.GONE);
            findViewById(R.id.action_buy_membership).setVisibility(View.VISIBLE);
            findViewById(R.id.action_buy_membership).setOnClickListener(v -> {
                // The plans screen reports its choice through a static listener, so it must be set
                // before that screen starts; it holds a reference to this activity until replaced
                // or this activity is destroyed.
                MembershipPlansActivity.onPlanSelectListener = planSelectListener;
                startActivity(new Intent(this, MembershipPlansActivity.class));
            });
        }

        // Requested on every redraw, including the one right after a purchase, so the list picks
        // up the new membership.
        new Request<>(
                new ResponseListener<List<DeviceMembershipHistory>>()
                {
                    @Override
                    public void onSuccess(Response<List<DeviceMembershipHistory>> response) {
                        if(response.getBody().isEmpty()){
                            ((TextView)findViewById(R.id.message_view)).setText("Empty!");
                        }
                        // The message view is shown only for an empty body and hidden otherwise,
                        // so a "Failed!" left by an earlier attempt disappears once a later
                        // request succeeds.
                        findViewById(R.id.message_view).setVisibility(response.getBody().isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(DeviceDetailsActivity.this));
                        recyclerView.setAdapter(new DeviceMembershipHistoryAdapter(DeviceDetailsActivity.this, response.getBody()));
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        ((TextView)findViewById(R.id.message_view)).setText("Failed!");
                        findViewById(R.id.message_view).setVisibility(View.VISIBLE);
                    }
                }
        ).enqueue(getRetrofitApi().getDeviceMembershipHistory(device.get_id()));
    }

    /**
     * Reached through planSelectListener once the plans screen has accepted a plan the cached
     * balance can cover.
     */
    private void buyMembership(MembershipPlan membershipPlan){
        showLoadingDialog();
        new Request<Map<String, Object>>(
                new ResponseListener<>()
                {
                    @Override
                    public void onSuccess(Response<Map<String, Object>> response) {
                        // The device is updated from the response instead of being refetched;
                        // updateUI then swaps the buy button for the active block and requests the
                        // history again.
                        device.setMembershipActive(true);
                        device.setMembershipExpireDate((String) response.getBody().get("expireDate"));
                        updateUI();
                        dismissLoadingDialog();
                        // keep the locally cached balance in step with the purchase
                        Retailer retailer = getLocalStorage().getRetailer();
                        // Example: a cached balance of 500 and a plan priced 199 leave 301 stored;
                        // the server's balance is not read back here.
                        retailer.setBalance(retailer.getBalance() - membershipPlan.getPrice());
                        getLocalStorage().setRetailer(retailer);
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        dismissLoadingDialog();
                        Toast.makeText(DeviceDetailsActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
        ).enqueue(getRetrofitApi().activateMembership(membershipPlan.get_id(), device.get_id()));
    }

    private void call(){
        // Without the CALL_PHONE permission, a tap only requests it (request code 22) and dials
        // nothing.
        if ( ContextCompat.checkSelfPermission( this, Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED ){
            ActivityCompat.requestPermissions( this, new String[] { Manifest.permission.CALL_PHONE }, 22 );
        }else{
            // ACTION_CALL places the call directly, which is why the permission check above is
            // needed.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number is dialled as "tel:+91" followed by the stored number, matching the "+91"
            // shown on screen.
            callIntent.setData(Uri.parse("tel:" + "+91" + device.getContactNumber()));
            startActivity( callIntent );
        }
    }
}
