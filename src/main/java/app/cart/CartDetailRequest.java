/*
 * Posts a CartQuantity body with the base headers to getCartDetail and returns live data that
 * CartDetailCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class CartDetailRequest extends BaseSugarRequest<CartQuantity, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(CartQuantity cartQuantity) {
        // A null quantity body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(cartQuantity, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The live data is returned straight after enqueue, and its value comes only from the
        // callback.
        ApiClient.instance.createService(this, SugarCosmeticService.class).getCartDetail(getHeaders(), cartQuantity).enqueue(new CartDetailCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
