// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which is not served. A billing service: a transaction never completes
// here - it is cancelled (onTransactionCancel), so the app's failure handling runs. Only a test sets another outcome, through testResponse.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
