/*
 * Sends a DeleteVpa body to the payments service with this request's headers and returns LiveData
 * that DeleteJustPayVpaCallback fills when the reply arrives.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.DeleteVpa;
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeleteJustPayVpaRequest extends ApiRequest<DeleteVpa, JustPayResponse> {
    @Override
    public String resourcePath() {
        return "payments";
    }

    @Override
    public LiveData<JustPayResponse> request(DeleteVpa deleteVpa) {
        // Each call gets its own holder, and the callback built below writes only into this
        // holder.
        final SugarNetworkLiveData<JustPayResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .deleteJustPayVpa(getHeaders(), deleteVpa)
                .enqueue(new DeleteJustPayVpaCallback(data, JustPayResponse.class));
        // Empty when returned; it gains a value once the enqueued call completes.
        return data;
    }
}
