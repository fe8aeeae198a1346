// Stand-in for the Razorpay custom-UI SDK (com.razorpay), which is not served: it lists no payment methods and no UPI apps,
// logos are absent, and it takes no payment (nothing here ever answers paid).
package com.razorpay;

public class ApplicationDetails {
    private final String appName;
    private final String packageName;
    private final String iconBase64;

    public ApplicationDetails(String appName, String packageName, String iconBase64) {
        this.appName = appName;
        this.packageName = packageName;
        this.iconBase64 = iconBase64;
    }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }

    public String getIconBase64() { return iconBase64; }
}
