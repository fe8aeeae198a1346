/*
 * Sends a WishListGiftCard to the wish list endpoint without blocking, under the "wishlist"
 * resource path. It returns a live data holder that MoveGiftCardToWishListCallback fills later.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network3.ApiClient;

public final class MoveGiftCardToWishListRequest extends BaseSugarRequest<WishListGiftCard, SugarResponse> {
    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<SugarResponse> request(WishListGiftCard request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // The request body goes through moveToWishListProductWithGiftCard with the headers from
        // getHeaders(). enqueue returns at once, so data is still empty when this method returns.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).moveToWishListProductWithGiftCard(getHeaders(), request)
                .enqueue(new MoveGiftCardToWishListCallback(data, SugarResponse.class));
        return data;
    }
}
