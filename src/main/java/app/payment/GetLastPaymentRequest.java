/*
 * Fetches the last payment recorded for a mobile number through the payments service with this
 * request's headers and returns LiveData that GetLastPaymentCallback fills.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetLastPaymentRequest extends ApiRequest<String, LastPaymentModel> {
    @Override
    public String resourcePath() {
        return "payments";
    }

    @Override
    public LiveData<LastPaymentModel> request(String mobile) {
        // Returned empty. After a failure with a null body it may stay empty, because that
        // callback skips null failures.
        final SugarNetworkLiveData<LastPaymentModel> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .getLastPayment(getHeaders(), mobile)
                .enqueue(new GetLastPaymentCallback(data, LastPaymentModel.class));
        return data;
    }
}
