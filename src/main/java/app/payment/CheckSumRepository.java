/*
 * Sends a draft order to the Paytm draft endpoint and hands back the checksum response as
 * LiveData. request creates a new SugarNetworkLiveData and enqueues the call with the base class
 * headers. It returns at once, and the value arrives later through one of the callback overrides.
 */
package app.payment;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

/**
 *
 * Drafts a Paytm order and returns its checksum response
 *
 */
public final class CheckSumRepository extends app.cart.BaseSugarRequest<com.app.sugarcosmetics.entity.DraftOrder, com.app.sugarcosmetics.entity.placedorder.CheckSumResponse> {
    
    public CheckSumRepository() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.CheckSumResponse> request(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.DraftOrder request) {
        SugarNetworkLiveData<CheckSumResponse> data = new SugarNetworkLiveData<>();
        // All three overridden callbacks post the parsed body unchanged. Observers must therefore
        // inspect the response itself to tell a failure from a success. LiveData.setValue requires
        // the main thread, so these callbacks have to run there.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).draftPaytmOrder(getHeaders(), request)
                .enqueue(new SugarCallback<CheckSumResponse>(CheckSumResponse.class) {
                    @Override
                    public void fail(CheckSumResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void outOfRange(CheckSumResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void response(CheckSumResponse response) {
                        data.setValue(response);
                    }
                });
        // Returned before the call completes, so the LiveData holds no value until a callback
        // fires.
        return data;
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public java.lang.String resourcePath() {
        // Same "orders" path as RazorpayDraftOrderRepository, while the verify repositories in
        // this package return "payments".
        return "orders";
    }
}
