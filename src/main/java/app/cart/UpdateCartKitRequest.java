/*
 * Updates a kit product in the cart without blocking, under the "cart" resource path. The returned
 * live data holder gets the new cart details, or null on failure, from UpdateCartKitCallback.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

public final class UpdateCartKitRequest extends BaseSugarRequest<ProductWithKit, CartDetailResponse> {
    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(ProductWithKit request) {
        SugarNetworkLiveData<CartDetailResponse> data = new SugarNetworkLiveData<>();
        // The same updateitemincart service method serves the kit, single product and swatch
        // updates. Only the body type passed here and the callback class differ between them.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).updateitemincart(getHeaders(), request)
                .enqueue(new UpdateCartKitCallback(data, CartDetailResponse.class));
        return data;
    }
}
