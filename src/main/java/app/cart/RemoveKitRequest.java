/*
 * Posts a ProductWithKit body with the base headers to removeitemfromcart and returns live data
 * that RemoveKitCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveKitRequest extends BaseSugarRequest<ProductWithKit, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(ProductWithKit productWithKit) {
        // A null kit body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(productWithKit, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The live data is returned straight after enqueue, and its value comes only from the
        // callback.
        ApiClient.instance.createService(this, SugarCosmeticService.class).removeitemfromcart(getHeaders(), productWithKit).enqueue(new RemoveKitCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
