/*
 * Sends a draft order to the Razorpay draft endpoint and returns the gateway draft response as
 * LiveData. request creates a new SugarNetworkLiveData, enqueues the call with the base class
 * headers, and returns immediately. Three callback overrides then post the parsed body into that
 * LiveData.
 */
package app.payment;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Drafts an order for payment within razorpay
 *
 */
public final class RazorpayDraftOrderRepository extends app.cart.BaseSugarRequest<com.app.sugarcosmetics.entity.DraftOrder, com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse> {
    
    public RazorpayDraftOrderRepository() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse> request(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.DraftOrder request) {
        SugarNetworkLiveData<JustpayDraftOrderResponse> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).drafRazorPayOrder(getHeaders(), request)
                .enqueue(new SugarCallback<JustpayDraftOrderResponse>(JustpayDraftOrderResponse.class) {
                    // fail posts without a null check, so a null failure body reaches observers as
                    // null.
                    @Override
                    public void fail(JustpayDraftOrderResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void outOfRange(JustpayDraftOrderResponse response) {
                        // The out-of-range and success paths both throw NullPointerException on a
                        // null body rather than posting it.
                        Intrinsics.checkNotNull(response);
                        data.setValue(response);
                    }

                    @Override
                    public void response(JustpayDraftOrderResponse response) {
                        Intrinsics.checkNotNull(response);
                        data.setValue(response);
                    }
                });
        // Empty until a callback fires, because the call is only enqueued.
        return data;
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public java.lang.String resourcePath() {
        // Same "orders" path as CheckSumRepository, whereas the verify repositories return
        // "payments".
        return "orders";
    }
}
