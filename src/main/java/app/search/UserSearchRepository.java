/*
 * Enqueues the user-search call with this request's headers under the search resource path. It
 * returns a new LiveData that the anonymous SugarCallback fills, using the same setter for failure
 * and success.
 */
package app.search;

import androidx.lifecycle.LiveData;
import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;
import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

/**
 * Fetches the search landing data (the user's recent searches, trending searches, hot picks and
 * wishlist) and returns live data that receives the response asynchronously.
 */
public final class UserSearchRepository extends BaseSugarRequest<SugarRequest, UpdateSearchResponse> {
    @Override
    public String resourcePath() {
        return "search";
    }

    @Override
    public LiveData<UpdateSearchResponse> request(SugarRequest request) {
        SugarNetworkLiveData<UpdateSearchResponse> data = new SugarNetworkLiveData<>();
        // The anonymous callback captures data, which is effectively final, and sets it once when
        // the call finishes. Until then the returned LiveData holds no value.
        ApiClient.INSTANCE
                .createServiceWithDefaultGson(this, SugarCosmeticService.class)
                .getUserSearch(this.getHeaders(), request)
                .enqueue(new SugarCallback<UpdateSearchResponse>(UpdateSearchResponse.class) {
                    @Override
                    public void fail(UpdateSearchResponse response) {
                        data.setValue(response);
                    }

                    @Override
                    public void response(UpdateSearchResponse response) {
                        data.setValue(response);
                    }
                });
        return data;
    }
}
