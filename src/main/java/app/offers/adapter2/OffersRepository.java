/*
 * Sends the offers request. Each call to request builds a new SugarNetworkLiveData, enqueues
 * getOffers with the base request's headers and the given status, and returns the holder before
 * the call finishes. OffersCallback fills the holder later.
 */
package app.offers.adapter2;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.offers.Offers;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OffersRepository extends ApiRequest<String, Offers> {
    @Override
    public String resourcePath() {
        return "appconfig";
    }

    @Override
    public LiveData<Offers> request(String status) {
        // A new holder per call, so two requests never share a result.
        SugarNetworkLiveData<Offers> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)
                .getOffers(getHeaders(), status)
                .enqueue(new OffersCallback(data, Offers.class));
        return data;
    }
}
