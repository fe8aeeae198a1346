/*
 * Fetches category data in the V2 format without blocking and returns the live data holder right
 * away. It uses the same "appconfig" resource path as the first category request, the home screen
 * requests and the customer care request.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.category.CategoryV2Response;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class GetCategoriesV2Request extends ApiRequest<Void, CategoryV2Response> {
    @Override
    public String resourcePath() {
        return "appconfig";
    }

    @Override
    public LiveData<CategoryV2Response> request() {
        SugarNetworkLiveData<CategoryV2Response> data = new SugarNetworkLiveData<>();
        // Only the service method and the callback type differ from GetCategoriesRequest. The
        // value arrives later through GetCategoriesV2Callback.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).getCategoriesV2(getHeaders())
                .enqueue(new GetCategoriesV2Callback(data, CategoryV2Response.class));
        return data;
    }
}
