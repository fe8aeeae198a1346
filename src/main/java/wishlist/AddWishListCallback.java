/*
 * Delivers the add-to-wishlist result into the SugarNetworkLiveData that AddWishListRequest
 * returned. Response and fail both store the WishListResponse they are given, so observers read
 * success and failure from the same holder.
 */
package wishlist;

import com.app.sugarcosmetics.entity.wishlist.WishListResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddWishListCallback extends SugarCallback<WishListResponse> {
    public final SugarNetworkLiveData<WishListResponse> data;

    public AddWishListCallback(SugarNetworkLiveData<WishListResponse> data, Class<WishListResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(WishListResponse wishListResponse) {
        data.setValue(wishListResponse);
    }

    @Override
    public void fail(WishListResponse wishListResponse) {
        data.setValue(wishListResponse);
    }
}
