/*
 * Observes the bulk-add-to-cart reply for BulkAddHttpHandler. Its success override only calls the
 * base, so every outcome is handled exactly as in SugarBlockingUiNetworkObserver.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class ProductCollectionNetworkObserver(activity: CollectionActivityV2, handler: BulkAddHttpHandler) :
    SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity, handler) {


    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
    }
}
