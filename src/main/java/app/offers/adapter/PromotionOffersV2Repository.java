/*
 * Requests the V2 promotion offers page in the same way as PromotionOffersRepository, but it sends
 * no common headers and prints the request to standard output first. Fresh live data is returned
 * at once and is filled by PromotionOffersV2Callback when the call completes.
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

public final class PromotionOffersV2Repository extends ApiRequest<OfferRequest, ResponseDTO> {

    @Override
    public LiveData<ResponseDTO> request(final OfferRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");

        SugarNetworkLiveData<ResponseDTO> data = new SugarNetworkLiveData<>();
        System.out.println((Object) request.toString());
        ApiClient.INSTANCE
                .createService(this, SugarCosmeticService.class)
                .getPromotionOffersPage2(request)
                .enqueue(new PromotionOffersV2Callback(data, ResponseDTO.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "gwp";
    }
}
