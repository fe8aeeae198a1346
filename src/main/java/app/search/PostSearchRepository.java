/*
 * Sends the post-search request with this object's headers through a service built with the
 * default Gson, and enqueues it with a PostSearchCallback. The live data is returned at once and
 * receives the response only when that callback fires.
 */
package app.search;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest;
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class PostSearchRepository extends BaseSugarRequest<PostSearchRequest, PostSearchResponse> {
    @Override
    public String resourcePath() {
        return "search";
    }

    @Override
    public LiveData<PostSearchResponse> request(PostSearchRequest request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE
                .createServiceWithDefaultGson(this, SugarCosmeticService.class)
                .getPostSearch(this.getHeaders(), request)
                .enqueue(new PostSearchCallback(data, PostSearchResponse.class));
        // The live data is created raw, so it is cast back to LiveData.
        return (LiveData)data;
    }
}
