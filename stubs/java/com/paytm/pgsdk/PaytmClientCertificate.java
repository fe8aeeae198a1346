// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which is not served. A billing service: a transaction never completes
// here - it is cancelled (onTransactionCancel), so the app's failure handling runs. Only a test sets another outcome, through testResponse.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
    public PaytmClientCertificate(String password, String fileName) {}
}
