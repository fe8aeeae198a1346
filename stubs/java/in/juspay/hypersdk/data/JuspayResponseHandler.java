// Stand-in for the Juspay HyperSDK (in.juspay), which is not served. A billing service: every payment answers unpaid.
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
    void onResponse(String response);
}
