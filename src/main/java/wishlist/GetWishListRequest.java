/*
 * Fetches the wish list. Request rejects a null SugarRequest, creates a new holder, enqueues
 * getWishList with the base request's headers and the request body, and returns the holder at
 * once. GetWishListCallback fills it when the call ends.
 */
package wishlist;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;

import kotlin.jvm.internal.Intrinsics;

public final class GetWishListRequest extends BaseSugarRequest<SugarRequest, GetWishListResponse> {

    @Override
    public String resourcePath() {
        return "wishlist";
    }

    @Override
    public LiveData<GetWishListResponse> request(SugarRequest request) {
        // Throws the Kotlin null-parameter exception before any holder or service is created.
        Intrinsics.checkNotNullParameter(request, "request");
        SugarNetworkLiveData<GetWishListResponse> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)
                .getWishList(getHeaders(), request)
                .enqueue(new GetWishListCallback(data, GetWishListResponse.class));
        return data;
    }
}
