/*
 * Shows the store's name, ID and contact number, opens the product form in add mode, and lets the
 * retailer switch the store's visibility. The switch starts from the flag in the stored retailer.
 * Each toggle sends the new value to the server. Only a successful reply writes it back to local
 * storage, and a failure flips the switch back. The listener is kept in a field so the failure
 * path can detach and reattach the same instance.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.adapter.MobilePhoneNameAdapter;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Retailer;

import java.util.Map;

public class MyStoreActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MaterialSwitch switchStoreVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_my_store);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        recyclerView = findViewById(R.id.recycler_view);
        switchStoreVisibility = findViewById(R.id.switch_store_visibility);

        findViewById(R.id.action_back).setOnClickListener(v -> finish());

        // Opens the product form with EXTRA_ACTION_TYPE set to ACTION_ADD. No default company name
        // is passed here.
        findViewById(R.id.action_add_product).setOnClickListener(v -> {
            startActivity(new Intent(this, AddAndUpdateProductActivity.class)
                    .putExtra("EXTRA_ACTION_TYPE", "ACTION_ADD"));
        });

        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new MobilePhoneNameAdapter(this));

        // The stored state is set before the listener is attached on the last line, so showing it
        // sends no request.
        switchStoreVisibility.setChecked(getLocalStorage().getRetailer().isAvailable());

        Retailer retailer = getLocalStorage().getRetailer();
        ((TextView) findViewById(R.id.name)).setText(retailer.getName());
        ((TextView) findViewById(R.id.id)).setText("ID: " + retailer.getId());
        ((TextView) findViewById(R.id.contact)).setText("Contact Number: +91 "
                + retailer.getContactNumber());

        // Fires on every change of the switch, and isChecked is the new state. That value is sent
        // to the server and, on success, saved locally.
        listener = (buttonView, isChecked) -> {
            new Request<Map<String, Object>>(new ResponseListener<>() {
                @Override
                public void onSuccess(Response<Map<String, Object>> response) {
                    dismissLoadingDialog();
                    Retailer retailer = getLocalStorage().getRetailer();
                    // Local storage changes only after the server accepts the new value, so the
                    // stored flag follows the server's state.
                    retailer.setAvailable(isChecked);
                    getLocalStorage().setRetailer(retailer);
                }

                @Override
                public void onFailed(ResponseError error) {
                    // The listener is detached while the switch is flipped back. Otherwise the
                    // revert would fire it and send the opposite value as a new request. For
                    // example, a failed switch-on returns the switch to off without making a
                    // second call.
                    switchStoreVisibility.setOnCheckedChangeListener(null);
                    switchStoreVisibility.setChecked(!switchStoreVisibility.isChecked());
                    Toast.makeText(MyStoreActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    switchStoreVisibility.setOnCheckedChangeListener(listener);
                }
            }).enqueue(getRetrofitApi().setStoreVisibility(isChecked));
        };

        switchStoreVisibility.setOnCheckedChangeListener(listener);
    }

    /**
     * This is a field rather than a local variable so the failure callback inside the lambda can
     * refer to it and reattach it.
     */
    CompoundButton.OnCheckedChangeListener listener;
}
