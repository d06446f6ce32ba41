// Stand-in for the payment SDK's result callback (a billing service, not rebuilt here).
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
