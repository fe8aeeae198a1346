/*
 * Hands the reply of a last-payment save call to a LiveData. Success and failure both set the same
 * holder, so whatever LastPaymentModel the callback receives becomes the observed value in either
 * case.
 */
package app.payment;

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddLastPaymentCallback extends SugarCallback<LastPaymentModel> {
    public final SugarNetworkLiveData<LastPaymentModel> data;

    public AddLastPaymentCallback(SugarNetworkLiveData<LastPaymentModel> data, Class<LastPaymentModel> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(LastPaymentModel response) {
        data.setValue(response);
    }

    @Override
    public void fail(LastPaymentModel response) {
        data.setValue(response);
    }
}
