/*
 * Loads customer care details asynchronously under the "appconfig" resource path. The caller gets
 * a live data holder at once and observes it for the later result.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.CustomerCare;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class GetCustomerCareRequest extends ApiRequest<Void, CustomerCare> {
    @Override
    public String resourcePath() { return "appconfig"; }

    @Override
    public LiveData<CustomerCare> request() {
        SugarNetworkLiveData<CustomerCare> data = new SugarNetworkLiveData<>();
        // The call only sends headers and no body, which matches the Void request type. The result
        // arrives through GetCustomerCareCallback after this method has already returned.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).getCustomerCareDetail(getHeaders())
                .enqueue(new GetCustomerCareCallback(data, CustomerCare.class));
        return data;
    }
}
