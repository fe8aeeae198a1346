// Stand-in for the Razorpay custom-UI SDK (com.razorpay), which is not served: it lists no payment methods and no UPI apps,
// logos are absent, and it takes no payment (nothing here ever answers paid).
package com.razorpay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaseRazorpay {
    public static boolean isCredAppInstalled(Context context) {
        return false;
    }

    public static List<ApplicationDetails> getAppsWhichSupportUpi(Context context) {
        return new ArrayList<>();
    }

    public static void getAppsWhichSupportUpi(Context context, RzpUpiSupportedAppsCallback callback) {
        callback.onReceiveUpiSupportedApps(new ArrayList<>());
    }
}
