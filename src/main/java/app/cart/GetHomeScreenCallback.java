/*
 * Publishes the home screen response into the caller's live data holder. The response and fail
 * hooks both call setValue with the received body. LiveData's setValue must run on the main
 * thread, so these hooks must be invoked there.
 */
package app.cart;

import com.app.sugarcosmetics.entity.HomeResponseMainBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetHomeScreenCallback extends SugarCallback<HomeResponseMainBody> {
    public final SugarNetworkLiveData<HomeResponseMainBody> data;

    public GetHomeScreenCallback(SugarNetworkLiveData<HomeResponseMainBody> data, Class<HomeResponseMainBody> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(HomeResponseMainBody response) {
        this.data.setValue(response);
    }
    @Override
    public void fail(HomeResponseMainBody response) { this.data.setValue(response); }
}
