// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which is not served. A billing service: a transaction never completes
// here - it is cancelled (onTransactionCancel), so the app's failure handling runs. Only a test sets another outcome, through testResponse.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {
    /** The Bundle the next transaction answers with; tests may set one (e.g. RESPCODE 01). Reset after each use. */
    public static Bundle testResponse = null;
    /** The last order started, for tests. */
    public static PaytmOrder lastOrder = null;

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        lastOrder = order;
        Bundle response = testResponse;
        testResponse = null;
        if (response != null) {
            callback.onTransactionResponse(response);
        } else {
            callback.onTransactionCancel("Transaction cancelled", new Bundle());
        }
    }
}
