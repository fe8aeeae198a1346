// Stand-in for the Juspay HyperSDK (in.juspay), which is not served. A billing service: every payment answers unpaid.
package in.juspay.hypersdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import in.juspay.hypersdk.core.MerchantViewType;
import in.juspay.hypersdk.data.JuspayResponseHandler;

public interface HyperPaymentsCallback {
    void onStartWaitingDialogCreated(View view);

    void onEvent(JSONObject data, JuspayResponseHandler handler);

    View getMerchantView(ViewGroup parent, MerchantViewType viewType);

    WebViewClient createJuspaySafeWebViewClient();
}
