/*
 * Delivers a last-payment lookup reply into a LiveData. Success always sets the holder, while
 * failure sets it only when a non-null model arrives.
 */
package app.payment;

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetLastPaymentCallback extends SugarCallback<LastPaymentModel> {

    public final SugarNetworkLiveData<LastPaymentModel> data;

    public GetLastPaymentCallback(SugarNetworkLiveData<LastPaymentModel> data, Class<LastPaymentModel> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(LastPaymentModel response) {
        data.setValue(response);
    }

    @Override
    public void fail(LastPaymentModel response) {
        // A null failure leaves the holder untouched, so observers get no update at all.
        if (response != null) {
            data.setValue(response);
        }
    }
}
