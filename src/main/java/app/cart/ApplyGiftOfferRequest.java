/*
 * Posts a GiftWithProducts body with the base headers to applygwpoffer and returns live data that
 * ApplyGiftOfferCallback fills with the updated cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyGiftOfferRequest extends BaseSugarRequest<GiftWithProducts, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(GiftWithProducts giftWithProducts) {
        // A null offer body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(giftWithProducts, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The live data is returned straight after enqueue, and its value comes only from the
        // callback.
        ApiClient.instance.createService(this, SugarCosmeticService.class).applygwpoffer(getHeaders(), giftWithProducts).enqueue(new ApplyGiftOfferCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
