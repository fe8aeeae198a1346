/*
 * Updates a product with swatch options in the cart without blocking, under the "cart" resource
 * path. The caller observes the returned holder, which receives new cart details or null from
 * UpdateCartSwatchesCallback.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

public final class UpdateCartSwatchesRequest extends BaseSugarRequest<ProductWithSwatches, CartDetailResponse> {
    @Override
    public String resourcePath() { return "cart"; }

    @Override
    public LiveData<CartDetailResponse> request(ProductWithSwatches request) {
        SugarNetworkLiveData<CartDetailResponse> data = new SugarNetworkLiveData<>();
        // The ProductWithSwatches body is sent through updateitemincart, shared with the kit and
        // single product updates. enqueue returns before the response arrives.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).updateitemincart(getHeaders(), request)
                .enqueue(new UpdateCartSwatchesCallback(data, CartDetailResponse.class));
        return data;
    }
}
