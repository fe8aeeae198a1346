/*
 * Passes the reply of a delete-VPA call into a LiveData. response and fail set the same holder, so
 * observers read the JustPayResponse contents to learn whether the delete went through.
 */
package app.payment;

import com.app.sugarcosmetics.entity.placedorder.JustPayResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DeleteJustPayVpaCallback extends SugarCallback<JustPayResponse> {
    public final SugarNetworkLiveData<JustPayResponse> data;

    public DeleteJustPayVpaCallback(SugarNetworkLiveData<JustPayResponse> data, Class<JustPayResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(JustPayResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(JustPayResponse response) {
        data.setValue(response);
    }
}
