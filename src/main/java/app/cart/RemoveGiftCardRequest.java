/*
 * Posts a ProductWithGiftCard body with the base headers to removeitemfromcart and returns live
 * data that RemoveGiftCardCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveGiftCardRequest extends BaseSugarRequest<ProductWithGiftCard, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(ProductWithGiftCard productWithGiftCard) {
        // A null body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(productWithGiftCard, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // Same endpoint as the kit, swatch and single-product removals; only the body type
        // differs. The live data is returned before the callback sets its value.
        ApiClient.instance.createService(this, SugarCosmeticService.class).removeitemfromcart(getHeaders(), productWithGiftCard).enqueue(new RemoveGiftCardCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
