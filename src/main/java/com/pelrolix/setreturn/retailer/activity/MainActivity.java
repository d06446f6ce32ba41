/*
 * Home screen listing the retailer's devices from local storage, with a contact-number search, a
 * device total, the wallet balance and an active-device count. It also opens the wallet,
 * add-device, store, profile and app screens. currentDevices holds the list being shown, either
 * the full stored list or a filtered copy. updateUI rebuilds the adapter from it and recomputes
 * the header figures from storage on every call. Pull-to-refresh refetches all retailer data,
 * saves it the way login does, clears the search and redraws. onRestart also redraws, so storage
 * changes made on other screens show when the user comes back.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.adapter.DeviceAdapter;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Device;
import com.pelrolix.setreturn.retailer.model.LoginResponse;
import com.pelrolix.setreturn.retailer.model.Product;
import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;
import com.pelrolix.setreturn.retailer.utils.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private EditText inputSearch;
    /**
     * Reassigned to a new list by onCreate, the search watcher and the refresh; updateUI only
     * reads it.
     */
    private List<Device> currentDevices;
    private DeviceAdapter adapter;

    public static boolean updated = false;

    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        recyclerView = findViewById(R.id.recycler_view);
        inputSearch = findViewById(R.id.input_search);
        currentDevices = getLocalStorage().getDeviceList();
        // The add-balance button and the balance text both open the wallet.
        for(View v : new View[]{findViewById(R.id.action_add_balance), findViewById(R.id.balance_view)}){
            v.setOnClickListener(clicked -> {
                startActivity(new Intent(this, MyWalletActivity.class));
            });
        }
        findViewById(R.id.action_add_device).setOnClickListener(v -> {
            startActivity(new Intent(this, AddDeviceActivity.class));
        });

        findViewById(R.id.action_my_store).setOnClickListener(v -> {
            startActivity(new Intent(this, MyStoreActivity.class));
        });

        findViewById(R.id.profile_action).setOnClickListener(v -> startActivity(new Intent(this, MyProfileActivity.class)));
        findViewById(R.id.app_action).setOnClickListener(v -> startActivity(new Intent(this, AppAddressActivity.class)));

        // filters the device list by contact number as the user types
        inputSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String value) {
                super.onTextChanged(value);
                // A blank or whitespace-only query restores the full stored list.
                if(Objects.equals(value.trim(), "")){
                    currentDevices = getLocalStorage().getDeviceList();
                }else {
                    currentDevices = new ArrayList<>();
                    for(Device device : getLocalStorage().getDeviceList()){
                        // A substring test on the contact number as text: the query "98" matches
                        // both 9812345678 and 7798012345.
                        if((""+device.getContactNumber()).contains(value.trim())){
                            currentDevices.add(device);
                        }
                    }
                }
                // Passes false so typing does not send a product-count request on every keystroke.
                updateUI(false);
            }
        });

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            new Request<LoginResponse>(
                    new ResponseListener<>()
                    {
                        @Override
                        public void onSuccess(Response<LoginResponse> response) {
                            getLocalStorage().setRetailer(response.getBody().getRetailer());
                            getLocalStorage().setSettings(response.getBody().getSettings());
                            getLocalStorage().setDeviceList(response.getBody().getDeviceList());
                            getLocalStorage().setBalanceHistory(response.getBody().getBalanceHistory());
                            getLocalStorage().setMembershipPlans(response.getBody().getMembershipPlans());
                            // The shown list becomes the fresh full list, and the search box is
                            // cleared so an empty query matches what is displayed.
                            currentDevices = response.getBody().getDeviceList();
                            inputSearch.setText("");
                            updateUI(true);
                            // The spinner is stopped in both callbacks; without this it keeps
                            // spinning after the request ends.
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailed(ResponseError error) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
            ).enqueue(getRetrofitApi().getRetailerData());
        });
        // The first draw also requests the product count.
        updateUI(true);
    }

    @SuppressLint("SetTextI18n")
    private void updateUI(boolean refreshProducts){
        // A new adapter is built on every call instead of updating the old one, so each search
        // keystroke rebuilds the list from currentDevices.
        adapter = new DeviceAdapter(this, currentDevices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty message follows the shown list, while the total below counts the full stored
        // list, so a search with no match shows the message and still reads, for example, "Total
        // 12 devices".
        findViewById(R.id.message_view).setVisibility(currentDevices.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView)findViewById(R.id.total_device_count_view)).setText("Total " + getLocalStorage().getDeviceList().size() + " devices");
        ((TextView)findViewById(R.id.balance_view)).setText("₹" + CommaWiseNumberFormat.format(getLocalStorage().getRetailer().getBalance()));
        ((TextView)findViewById(R.id.active_device)).setText(CommaWiseNumberFormat.format(getActiveDeviceCount()));
        // The link is read from stored settings at tap time, so a refresh changes where it points.
        findViewById(R.id.whatsapp_action).setOnClickListener(v -> {
            openWhatsapp(getLocalStorage().getSettings().getConnectUsLink());
        });
        // Only the product total needs the network; on failure the previous figure stays on
        // screen.
        if(refreshProducts){
            new Request<List<Product>>(
                    new ResponseListener<>() {
                        @Override
                        public void onSuccess(Response<List<Product>> response) {
                            ((TextView)findViewById(R.id.total_product)).setText(CommaWiseNumberFormat.format(response.getBody().size()));
                        }

                        @Override
                        public void onFailed(ResponseError error) {

                        }
                    }
            ).enqueue(getRetrofitApi().getProducts("All"));
        }
    }

    /**
     * Counts over the full stored list, not the filtered one, so the figure does not change while
     * searching.
     */
    private int getActiveDeviceCount(){
        var count = 0;
        for(Device device: getLocalStorage().getDeviceList()){
            if(device.isMembershipActive()){
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        updateUI(true);
    }
}
