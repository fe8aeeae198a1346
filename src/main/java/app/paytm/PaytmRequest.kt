package app.paytm

import com.paytm.pgsdk.PaytmOrder

/**
 * The Paytm order of one payment: the request parameters (MID, ORDER_ID, CHECKSUMHASH, ...) handed
 * to the gateway, kept as given in requestMap.
 */
class PaytmRequest(val requestMap: Map<String, CharSequence>) :
    PaytmOrder(HashMap(requestMap.mapValues { it.value.toString() }))
