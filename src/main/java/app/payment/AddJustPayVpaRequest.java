/*
 * Posts a JustPayVpa body to the payments service with this request's headers and returns LiveData
 * that AddJustPayVpaCallback fills.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class AddJustPayVpaRequest extends ApiRequest<JustPayVpa, SugarResponse> {
    @Override
    public String resourcePath() {
        return "payments";
    }

    @Override
    public LiveData<SugarResponse> request(JustPayVpa justPayVpa) {
        // Each call gets a new holder, and the callback below writes only into it, so results of
        // separate requests never mix.
        final SugarNetworkLiveData<SugarResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .addJustPayVpa(getHeaders(), justPayVpa)
                .enqueue(new AddJustPayVpaCallback(data, SugarResponse.class));
        // Returned before the reply arrives.
        return data;
    }
}
