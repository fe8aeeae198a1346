// Stand-in for the Razorpay custom-UI SDK (com.razorpay), which is not served: it lists no payment methods and no UPI apps,
// logos are absent, and it takes no payment (nothing here ever answers paid).
package com.razorpay;

public interface PaymentMethodsCallback {
    void onPaymentMethodsReceived(String result);

    void onError(String error);
}
