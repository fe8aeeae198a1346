// Stand-in for the Razorpay custom-UI SDK (com.razorpay), which is not served: it lists no payment methods and no UPI apps,
// logos are absent, and it takes no payment (nothing here ever answers paid).
package com.razorpay;

import java.util.List;

public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> list);
}
