/*
 * Removes a wish list entry. Request null-checks the WishList, builds a new holder, enqueues
 * removeWishList with the base request's headers and that body, and returns the holder
 * immediately. RemoveWishListCallback supplies the value when the call completes.
 */
package wishlist;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse;
import com.app.sugarcosmetics.entity.wishlist.WishList;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveWishListRequest extends BaseSugarRequest<WishList, RemoveWishListResponse> {

    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<RemoveWishListResponse> request(WishList wishList) {
        // If this check fails, the Kotlin exception message names the parameter request, not
        // wishList.
        Intrinsics.checkNotNullParameter(wishList, "request");
        SugarNetworkLiveData<RemoveWishListResponse> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)
                .removeWishList(getHeaders(), wishList)
                .enqueue(new RemoveWishListCallback(data, RemoveWishListResponse.class));
        return data;
    }

}
