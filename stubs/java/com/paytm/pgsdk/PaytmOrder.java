// Stand-in for the Paytm PG SDK (com.paytm.pgsdk), which is not served. A billing service: a transaction never completes
// here - it is cancelled (onTransactionCancel), so the app's failure handling runs. Only a test sets another outcome, through testResponse.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
