/*
 * Sends a wish list entry to the add endpoint. Request creates a new holder, enqueues addwishlist
 * with the base request's headers and the WishList body, and returns the holder before the call
 * completes. AddWishListCallback sets the holder's value later.
 */
package wishlist;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist.WishList;
import com.app.sugarcosmetics.entity.wishlist.WishListResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddWishListRequest extends BaseSugarRequest<WishList, WishListResponse> {

    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<WishListResponse> request(WishList wishList) {
        SugarNetworkLiveData<WishListResponse> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)
                .addwishlist(getHeaders(), wishList)
                .enqueue(new AddWishListCallback(data, WishListResponse.class));
        return data;
    }
}
