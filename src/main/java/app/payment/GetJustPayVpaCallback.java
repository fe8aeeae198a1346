/*
 * Puts the reply of a VPA lookup into a LiveData. response and fail both set the same holder, so
 * an observer sees the reply from either hook and must read it to tell success from failure.
 */
package app.payment;

import com.app.sugarcosmetics.entity.placedorder.JustPayResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetJustPayVpaCallback extends SugarCallback<JustPayResponse> {
    public final SugarNetworkLiveData<JustPayResponse> data;

    public GetJustPayVpaCallback(SugarNetworkLiveData<JustPayResponse> data, Class<JustPayResponse> clazz) {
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
