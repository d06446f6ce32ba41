// Stand-in for the payment SDK's Checkout (a billing service, not rebuilt here). No payment can be
// made through it: open() always answers unpaid through the activity's onPaymentError. Only a
// test's own call of onPaymentSuccess makes a payment succeed.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    private static final int NOT_PAID = 0;

    private String keyId;
    private int image;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void open(Activity activity, JSONObject options) {
        ((PaymentResultListener) activity).onPaymentError(NOT_PAID,
                "Not paid: no payment service here (" + options.optInt("amount") + " paise)");
    }
}
