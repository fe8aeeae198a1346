/*
 * Posts a ProductWithGiftCard body with the base headers to updateitemincart and returns live data
 * that UpdateCartItemCallback fills with the cart detail reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCartItemRequest extends BaseSugarRequest<ProductWithGiftCard, CartDetailResponse> {

    @Override
    public String resourcePath() {
        return "cart";
    }

    @Override
    public LiveData<CartDetailResponse> request(ProductWithGiftCard productWithGiftCard) {
        // A null body fails here, before any live data is made or any call is queued.
        Intrinsics.checkNotNullParameter(productWithGiftCard, "request");
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // Takes the same body type as RemoveGiftCardRequest but calls updateitemincart. The live
        // data is returned before the callback sets its value.
        ApiClient.instance.createService(this, SugarCosmeticService.class).updateitemincart(getHeaders(), productWithGiftCard).enqueue(new UpdateCartItemCallback(sugarNetworkLiveData, CartDetailResponse.class));
        return sugarNetworkLiveData;
    }
}
