/*
 * Sends a remove-out-of-stock request for the cart with this request's headers and exposes the
 * reply as LiveData that RemoveOutOfStockCallback fills.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveOutOfStockRequest extends BaseSugarRequest<RemoveOOS, CartDetailResponse> {
    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(RemoveOOS removeOOS) {
        final SugarNetworkLiveData<CartDetailResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .removeOutOfStock(getHeaders(), removeOOS)
                .enqueue(new RemoveOutOfStockCallback(data, CartDetailResponse.class));
        // Returned as soon as the call is enqueued, before any reply arrives; observers see a
        // value only once the callback sets it.
        return data;
    }
}
