/*
 * Sends the delete-user-search request with this object's headers through a service built with the
 * default Gson, and enqueues it with a DeleteSearchCallback. The live data is returned at once and
 * stays empty until that callback sets the response.
 */
package app.search;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

public final class DeleteSearchRepository extends BaseSugarRequest<SugarRequest, DeleteSearchResponse> {
    @Override
    public String resourcePath() {
        return "search";
    }

    @Override
    public LiveData<DeleteSearchResponse> request(SugarRequest request) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE
                .createServiceWithDefaultGson(this, SugarCosmeticService.class)
                .getDeleteUserSearch(this.getHeaders(), request)
                .enqueue(new DeleteSearchCallback(data, DeleteSearchResponse.class));
        // The live data is created raw, so it is cast back to LiveData.
        return (LiveData)data;
    }
}
