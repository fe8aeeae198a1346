// Stand-in for the Juspay HyperSDK (in.juspay), which is not served. A billing service: every payment answers unpaid
// (process_result with status AUTHORIZATION_FAILED), so the app's failure handling runs. Only a test sets
// another outcome, through testOutcome.
package in.juspay.services;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import in.juspay.hypersdk.ui.HyperPaymentsCallback;

public class HyperServiceHolder {
    /** The status the next process() reports; tests may set "CHARGED". Reset after each use. */
    public static String testOutcome = null;
    /** The last payload handed to process(), for tests. */
    public static JSONObject lastProcessed = null;

    private final FragmentActivity activity;
    private HyperPaymentsCallback callback;
    private boolean initiated;

    public HyperServiceHolder(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCallback(HyperPaymentsCallback callback) {
        this.callback = callback;
    }

    public boolean isInitiated() {
        return initiated;
    }

    public void process(JSONObject payload) {
        lastProcessed = payload;
        JSONObject inner0 = payload.optJSONObject("payload");
        if (inner0 != null && "getPaymentMethods".equals(inner0.optString("action"))) {
            answerPaymentMethods();
            return;
        }
        String status = testOutcome != null ? testOutcome : "AUTHORIZATION_FAILED";
        testOutcome = null;
        if (callback == null) return;
        try {
            JSONObject inner = new JSONObject().put("status", status);
            JSONObject result = new JSONObject().put("event", "process_result").put("payload", inner).put("error", !"CHARGED".equals(status));
            activity.runOnUiThread(() -> callback.onEvent(result, null));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The methods a merchant account lists: a few banks, wallets and a pay-later plan (a listing, not a payment). */
    private void answerPaymentMethods() {
        if (callback == null) return;
        try {
            org.json.JSONArray methods = new org.json.JSONArray();
            String[][] rows = {{"NB", "NB_HDFC", "HDFC Bank"}, {"NB", "NB_SBI", "State Bank of India"}, {"NB", "NB_ICICI", "ICICI Bank"},
                    {"NB", "NB_AXIS", "Axis Bank"}, {"NB", "NB_KOTAK", "Kotak Mahindra Bank"}, {"NB", "NB_BOB", "Bank of Baroda"},
                    {"WALLET", "PAYTM", "Paytm"}, {"WALLET", "MOBIKWIK", "Mobikwik"}, {"CONSUMER_FINANCE", "LAZYPAY", "LazyPay"}};
            for (String[] r : rows) {
                methods.put(new JSONObject().put("paymentMethodType", r[0]).put("paymentMethod", r[1]).put("description", r[2]));
            }
            JSONObject result = new JSONObject().put("event", "process_result")
                    .put("payload", new JSONObject().put("action", "getPaymentMethods").put("paymentMethods", methods));
            activity.runOnUiThread(() -> callback.onEvent(result, null));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean handleBackPress() {
        return false;
    }

    /** Starts a session with the merchant's payload; the stand-in keeps nothing from it but that it started. */
    public void initiate(JSONObject payload) {
        initiated = true;
    }
}
