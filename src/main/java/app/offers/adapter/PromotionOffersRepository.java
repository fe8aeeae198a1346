/*
 * Requests the promotion offers page. Each call creates fresh live data, builds the service
 * through ApiClient using this request object, sends the common headers with the OfferRequest, and
 * enqueues the call to run asynchronously. The live data is returned at once and gets a value only
 * when PromotionOffersCallback runs.
 */
package app.offers.adapter;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.new_offer.OfferRequest;
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionOffersRepository extends ApiRequest<OfferRequest, ResponseDTO> {

    @Override
    public LiveData<ResponseDTO> request(final OfferRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");

        SugarNetworkLiveData<ResponseDTO> data = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE
                .createService(this, SugarCosmeticService.class)
                .getPromotionOffersPage(this.getHeaders(), request)
                .enqueue(new PromotionOffersCallback(data, ResponseDTO.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "gwp";
    }
}
