/*
 * Posts a ProductWithSwatches body with the base headers to removeitemfromcart and returns live
 * data that RemoveSwatchesCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveSwatchesRequest extends BaseSugarRequest<ProductWithSwatches, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(ProductWithSwatches productWithSwatches) {
        // A null swatch body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(productWithSwatches, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // Same endpoint as the other removal requests, with a different body type. The live data
        // is returned before the callback sets its value.
        ApiClient.instance.createService(this, SugarCosmeticService.class).removeitemfromcart(getHeaders(), productWithSwatches).enqueue(new RemoveSwatchesCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
