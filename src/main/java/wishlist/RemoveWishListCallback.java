/*
 * Delivers the remove-from-wishlist result into the SugarNetworkLiveData that
 * RemoveWishListRequest returned. Response and fail both set the RemoveWishListResponse they are
 * given, so a failure reaches observers through the same holder as a success.
 */
package wishlist;

import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveWishListCallback extends SugarCallback<RemoveWishListResponse> {
    public final SugarNetworkLiveData<RemoveWishListResponse> data;

    public RemoveWishListCallback(SugarNetworkLiveData<RemoveWishListResponse> data, Class<RemoveWishListResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(RemoveWishListResponse removeWishListResponse) {
        data.setValue(removeWishListResponse);
    }

    @Override
    public void fail(RemoveWishListResponse removeWishListResponse) {
        data.setValue(removeWishListResponse);
    }
}
