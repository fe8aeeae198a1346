/*
 * Delivers the reply of an add-VPA payment call to a LiveData. response and fail both set the same
 * holder, so an observer must inspect the SugarResponse itself to tell success from failure.
 */
package app.payment;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class AddJustPayVpaCallback extends SugarCallback<SugarResponse> {
    public final SugarNetworkLiveData<SugarResponse> data;

    public AddJustPayVpaCallback(SugarNetworkLiveData<SugarResponse> data, Class<SugarResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(SugarResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(SugarResponse response) {
        data.setValue(response);
    }
}
