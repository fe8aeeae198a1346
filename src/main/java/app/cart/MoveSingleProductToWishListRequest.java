/*
 * Moves one plain product to the wish list without blocking, under the "wishlist" resource path.
 * The caller observes the returned holder, which MoveSingleProductToWishListCallback fills when
 * the call finishes.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network3.ApiClient;

public final class MoveSingleProductToWishListRequest extends BaseSugarRequest<WishListSingleProduct, SugarResponse> {
    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<SugarResponse> request(WishListSingleProduct request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // moveToWishListSingleProduct receives the headers and the WishListSingleProduct body. The
        // call is only queued here, so the result always comes later through the callback.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).moveToWishListSingleProduct(getHeaders(), request)
                .enqueue(new MoveSingleProductToWishListCallback(data, SugarResponse.class));
        return data;
    }
}
