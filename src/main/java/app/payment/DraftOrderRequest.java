/*
 * Places a draft order for a signed-in cart using this request's headers and returns LiveData that
 * DraftOrderCallback fills. Like the cart request, it extends BaseSugarRequest rather than
 * ApiRequest.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.DraftOrder;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DraftOrderRequest extends BaseSugarRequest<DraftOrder, PlacedOrderDetailsResponse> {
    @Override
    public String resourcePath() {
        return "orders";
    }

    @Override
    public LiveData<PlacedOrderDetailsResponse> request(DraftOrder draftOrder) {
        // Each call gets a fresh holder, bound only to this call's callback and returned before
        // the reply arrives.
        final SugarNetworkLiveData<PlacedOrderDetailsResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .draftOrder(getHeaders(), draftOrder)
                .enqueue(new DraftOrderCallback(data, PlacedOrderDetailsResponse.class));
        return data;
    }
}
