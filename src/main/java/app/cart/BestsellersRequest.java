/*
 * Calls getBestsellersProducts with only the base headers and returns live data that
 * BestsellersCallback fills with the CartBestsellerResponse reply.
 */
package app.cart;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class BestsellersRequest extends ApiRequest<Void, CartBestsellerResponse> {

    @Override
    public String resourcePath() {
        return "appconfig";
    }

    @Override
    public LiveData<CartBestsellerResponse> request() {
        // No request body is taken, so unlike the cart requests there is no null check before the
        // call is queued.
        SugarNetworkLiveData sugarNetworkLiveData = new SugarNetworkLiveData<>();
        // The live data is returned straight after enqueue, and its value comes only from
        // BestsellersCallback.
        ApiClient.instance.createService(this, SugarCosmeticService.class).getBestsellersProducts(getHeaders()).enqueue(new BestsellersCallback(sugarNetworkLiveData, CartBestsellerResponse.class));
        return sugarNetworkLiveData;
    }
}
