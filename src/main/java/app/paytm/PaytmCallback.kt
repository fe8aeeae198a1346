/*
 * Adapts the gateway's PaytmPaymentTransactionCallback to shorter method names. Implementers write
 * only the seven abstract methods, and the default overrides forward each gateway call to one of
 * them with its arguments unchanged.
 */
package app.paytm

import android.os.Bundle
import com.paytm.pgsdk.PaytmPaymentTransactionCallback

/**
 * The outcome of a Paytm transaction under the app's names; each gateway callback is passed to
 * the matching one.
 */
interface PaytmCallback : PaytmPaymentTransactionCallback {
    fun onResponseReceived(inResponse: Bundle)
    fun networkUnavailable()
    fun onPageLoadError(errorCode: Int, inErrorMessage: String, inFailingUrl: String)
    fun onAuthenticationFailed(inErrorMessage: String)
    fun onTransactionCancelled(inErrorMessage: String, inResponse: Bundle)
    fun onTransactionFailed()
    fun onUiError(inErrorMessage: String)

    override fun onTransactionResponse(inResponse: Bundle) = onResponseReceived(inResponse)
    override fun networkNotAvailable() = networkUnavailable()
    override fun clientAuthenticationFailed(inErrorMessage: String) = onAuthenticationFailed(inErrorMessage)
    override fun someUIErrorOccurred(inErrorMessage: String) = onUiError(inErrorMessage)
    override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) =
        onPageLoadError(iniErrorCode, inErrorMessage, inFailingUrl)
    /**
     * A back-press cancel is reported through onTransactionFailed, not onTransactionCancelled, and
     * carries no message or bundle.
     */
    override fun onBackPressedCancelTransaction() = onTransactionFailed()
    override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) =
        onTransactionCancelled(inErrorMessage, inResponse)
}
