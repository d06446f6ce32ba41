/*
 * Shows the wallet balance and balance history from local storage and sells balance top-ups
 * through the Razorpay checkout. Each pay button passes a price and the credit it buys. These are
 * kept in fields because the checkout callbacks return only a payment ID or an error. On success,
 * addMoney sends the payment ID and both amounts to the server. Only after the server accepts does
 * it credit the stored balance and refresh the screen.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.adapter.BalanceHistoryAdapter;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.ApiManager;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Retailer;
import com.pelrolix.setreturn.retailer.utils.CommaWiseNumberFormat;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity implements PaymentResultListener {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_my_wallet);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        recyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.action_back).setOnClickListener(v -> finish());

        setupPayAction();
        updateUI();
    }

    private void updateUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BalanceHistoryAdapter(this, getLocalStorage().getBalanceHistory()));
        // The empty-history message is shown only when the stored history list has no entries.
        findViewById(R.id.message_view).setVisibility(getLocalStorage().getBalanceHistory().isEmpty() ?
                View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.balance_view))
                .setText("₹" + CommaWiseNumberFormat.format(getLocalStorage().getRetailer().getBalance()));
    }

    /**
     * Each button pairs the price the retailer pays with a larger credit, both in rupees. For
     * example, the first button pays 70 and credits 100, and the last pays 4000 and credits 10000.
     */
    private void setupPayAction() {
        findViewById(R.id.action_pay_1).setOnClickListener(v -> pay(70, 100));
        findViewById(R.id.action_pay_2).setOnClickListener(v -> pay(140, 200));
        findViewById(R.id.action_pay_3).setOnClickListener(v -> pay(300, 500));
        findViewById(R.id.action_pay_4).setOnClickListener(v -> pay(480, 800));
        findViewById(R.id.action_pay_5).setOnClickListener(v -> pay(600, 1000));
        findViewById(R.id.action_pay_6).setOnClickListener(v -> pay(750, 1500));
        findViewById(R.id.action_pay_7).setOnClickListener(v -> pay(1000, 2000));
        findViewById(R.id.action_pay_8).setOnClickListener(v -> pay(2500, 5000));
        findViewById(R.id.action_pay_9).setOnClickListener(v -> pay(4000, 10000));
    }

    /**
     * Set by pay and read later by addMoney, since the checkout's success callback does not return
     * the amounts.
     */
    int amountRetailerPay, amountRetailerGet;

    private void pay(int amountRetailerPay, int amountRetailerGet) {
        this.amountRetailerGet = amountRetailerGet;
        this.amountRetailerPay = amountRetailerPay;
        Checkout checkout = new Checkout();
        checkout.setKeyID(getLocalStorage().getSettings().getRazorpayKey());
        checkout.setImage(R.mipmap.ic_launcher);

        JSONObject object = new JSONObject();
        try {
            object.put("name", "Retailer ID: "
                    + getLocalStorage().getRetailer().getId());
            // The description carries both amounts as pay:get, for example "70:100".
            object.put("description", amountRetailerPay+":"+amountRetailerGet);
            object.put("theme.color", "#085FAE");
            object.put("currency", "INR");
            // The checkout amount is given in the smallest currency unit, so a price of 70 rupees
            // becomes 7000.
            object.put("amount", amountRetailerPay*100);
            checkout.open(this, object);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payment ID from the checkout, sent to the server with the amounts when adding money.
     */
    String txnId;
    @Override
    public void onPaymentSuccess(String paymentId) {
        txnId = paymentId;
        addMoney();
    }

    private void addMoney() {
        showLoadingDialog();
        new Request<Map<String, String>>(new ResponseListener<>() {
            @Override
            public void onSuccess(Response<Map<String, String>> response) {
                Retailer retailer = getLocalStorage().getRetailer();
                // The credit is added, not the price paid. For example, paying 70 raises a stored
                // balance of 50 to 150.
                retailer.setBalance(retailer.getBalance() + amountRetailerGet);
                getLocalStorage().setRetailer(retailer);
                // updateUI runs in the callback once the local-data refresh reports back, whatever
                // success value it passes, and redraws the history and balance.
                new ApiManager(MyWalletActivity.this).updateLocalData(success -> updateUI());
                dismissLoadingDialog();
                Toast.makeText(MyWalletActivity.this, "+ ₹" +
                        CommaWiseNumberFormat.format(amountRetailerGet),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(ResponseError error) {
                dismissLoadingDialog();
                Toast.makeText(MyWalletActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }).enqueue(getRetrofitApi().addMoney(txnId, amountRetailerPay, amountRetailerGet));
    }

    @Override
    public void onPaymentError(int errorCode, String description) {
        // A checkout error only shows its code and description. No request is sent and the balance
        // stays unchanged.
        Toast.makeText(MyWalletActivity.this, errorCode + " : " + description, Toast.LENGTH_SHORT).show();
    }
}
