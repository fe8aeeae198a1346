/*
 * Posts a RemoveOOS body with the base headers to addMultipleItemsToCart and returns live data
 * that AddMultipleItemsCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class AddMultipleItemsRequest extends BaseSugarRequest<RemoveOOS, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<CartDetailResponse> request(RemoveOOS removeOOS) {
        // A null body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(removeOOS, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The live data is returned straight after enqueue, and its value comes only from the
        // callback.
        ApiClient.instance.createService(this, SugarCosmeticService.class).addMultipleItemsToCart(getHeaders(), removeOOS).enqueue(new AddMultipleItemsCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
