/*
 * Moves a kit product to the wish list asynchronously under the "wishlist" resource path. The
 * returned live data holder is empty until MoveKitToWishListCallback sets a value.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network3.ApiClient;

public final class MoveKitToWishListRequest extends BaseSugarRequest<WishListProductWithKit, SugarResponse> {
    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<SugarResponse> request(WishListProductWithKit request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // Only the service method, moveToWishListProductWithKit, and the body type set this apart
        // from the other wish list move requests. The pattern is the same for all of them.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).moveToWishListProductWithKit(getHeaders(), request)
                .enqueue(new MoveKitToWishListCallback(data, SugarResponse.class));
        return data;
    }
}
