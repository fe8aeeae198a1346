/*
 * Moves a product that has swatch options to the wish list asynchronously, under the "wishlist"
 * resource path. The returned live data holder receives its value later from
 * MoveSwatchProductToWishListCallback.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network3.ApiClient;

public final class MoveSwatchProductToWishListRequest extends BaseSugarRequest<WishListProductWithSwatches, SugarResponse> {
    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<SugarResponse> request(WishListProductWithSwatches request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // The WishListProductWithSwatches body and the headers go to
        // moveToWishListProductWithSwatches. Because enqueue does not wait, data is returned
        // before any value is set.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).moveToWishListProductWithSwatches(getHeaders(), request)
                .enqueue(new MoveSwatchProductToWishListCallback(data, SugarResponse.class));
        return data;
    }
}
