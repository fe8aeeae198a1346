/*
 * Delivers the fetched wishlist into the SugarNetworkLiveData that GetWishListRequest returned.
 * Response and fail both set the GetWishListResponse they receive, so an observer has to inspect
 * the value itself to tell the outcomes apart.
 */
package wishlist;

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetWishListCallback extends SugarCallback<GetWishListResponse> {
    public final SugarNetworkLiveData<GetWishListResponse> data;

    public GetWishListCallback(SugarNetworkLiveData<GetWishListResponse> data, Class<GetWishListResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(GetWishListResponse getWishListResponse) {
        data.setValue(getWishListResponse);
    }

    @Override
    public void fail(GetWishListResponse getWishListResponse) {
        data.setValue(getWishListResponse);
    }
}
