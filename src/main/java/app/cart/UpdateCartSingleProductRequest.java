/*
 * Updates a single product in the cart asynchronously, under the "cart" resource path. The
 * returned holder is filled later by UpdateCartSingleProductCallback, on success or failure.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

public final class UpdateCartSingleProductRequest extends BaseSugarRequest<SingleProduct, CartDetailResponse> {
    @Override
    public String resourcePath() { return "cart"; }

    @Override
    public LiveData<CartDetailResponse> request(SingleProduct request) {
        SugarNetworkLiveData<CartDetailResponse> data = new SugarNetworkLiveData<>();
        // The SingleProduct body goes through the same updateitemincart method that the kit and
        // swatch requests use. The value arrives after this method has returned.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).updateitemincart(getHeaders(), request)
                .enqueue(new UpdateCartSingleProductCallback(data, CartDetailResponse.class));
        return data;
    }
}
