/*
 * Requests home screen data for a given Customer without blocking. It returns a live data holder
 * that GetHomeScreenCallback fills once the call completes, whether it succeeds or fails.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.entity.HomeResponseMainBody;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;

public final class GetHomeScreenRequest extends BaseSugarRequest<Customer, HomeResponseMainBody> {
    @Override
    public String resourcePath() { return "appconfig"; }

    @Override
    public LiveData<HomeResponseMainBody> request(Customer customer) {
        SugarNetworkLiveData<HomeResponseMainBody> data = new SugarNetworkLiveData<>();
        // The customer object goes to getHomeScreenData together with the headers. Unlike
        // GetHomeScreenV2BlockingRequest, no limit or offset query map is built here.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).getHomeScreenData(getHeaders(), customer)
                .enqueue(new GetHomeScreenCallback(data, HomeResponseMainBody.class));
        return data;
    }
}
