/*
 * Saves last-payment details through the payments service using this request's headers and returns
 * LiveData that AddLastPaymentCallback later fills.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddLastPaymentRequest extends ApiRequest<LastPaymentDetails, LastPaymentModel> {
    @Override
    public String resourcePath() {
        return "payments";
    }

    @Override
    public LiveData<LastPaymentModel> request(LastPaymentDetails body) {
        // Created fresh for each call and bound only to this call's callback, so concurrent
        // requests keep separate results.
        final SugarNetworkLiveData<LastPaymentModel> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .addLastPayment(getHeaders(), body)
                .enqueue(new AddLastPaymentCallback(data, LastPaymentModel.class));
        // Handed back right after enqueueing, while it still has no value.
        return data;
    }
}
