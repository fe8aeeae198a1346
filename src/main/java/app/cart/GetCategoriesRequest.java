/*
 * Starts an asynchronous fetch of category data and returns a live data holder at once.
 * GetCategoriesCallback fills in the value later, when the call finishes.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class GetCategoriesRequest extends ApiRequest<Void, CategoryResponse> {
    @Override
    public String resourcePath() { return "appconfig"; }

    @Override
    public LiveData<CategoryResponse> request() {
        SugarNetworkLiveData<CategoryResponse> data = new SugarNetworkLiveData<>();
        // enqueue does not block, so data has no value yet when it is returned. Observers have to
        // wait for the callback to publish the body.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).getCategories(getHeaders())
                .enqueue(new GetCategoriesCallback(data, CategoryResponse.class));
        return data;
    }
}
