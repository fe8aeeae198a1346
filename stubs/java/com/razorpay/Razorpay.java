// Stand-in for the Razorpay custom-UI SDK (com.razorpay), which is not served: it lists no payment methods and no UPI apps,
// logos are absent, and it takes no payment (nothing here ever answers paid).
package com.razorpay;

import android.app.Activity;
import android.content.Intent;

public class Razorpay extends BaseRazorpay {
    public Razorpay(Activity activity) {}

    public void getPaymentMethods(PaymentMethodsCallback callback) {
        callback.onError("Razorpay is not available");
    }

    public String getBankLogoUrl(String bankCode) {
        return null;
    }

    public String getWalletLogoUrl(String walletName) {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
