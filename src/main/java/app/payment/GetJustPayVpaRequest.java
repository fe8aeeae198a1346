/*
 * Looks up saved VPAs for a mobile number through the payments service with this request's headers
 * and returns LiveData that GetJustPayVpaCallback fills.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetJustPayVpaRequest extends ApiRequest<String, JustPayResponse> {
    @Override
    public String resourcePath() {
        return "payments";
    }

    @Override
    public LiveData<JustPayResponse> request(String mobile) {
        final SugarNetworkLiveData<JustPayResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .getJustPayVpa(getHeaders(), mobile)
                .enqueue(new GetJustPayVpaCallback(data, JustPayResponse.class));
        return data;
    }
}
