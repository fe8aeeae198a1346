/*
 * Posts a Discount body with the base headers to applydiscount and returns live data that
 * ApplyDiscountCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.Discount;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyDiscountRequest extends BaseSugarRequest<Discount, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(Discount discount) {
        // A null discount fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(discount, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The live data is returned straight after enqueue, and its value comes only from the
        // callback.
        ApiClient.instance.createService(this, SugarCosmeticService.class).applydiscount(getHeaders(), discount).enqueue(new ApplyDiscountCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
