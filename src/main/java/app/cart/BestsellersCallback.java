/*
 * Passes the CartBestsellerResponse body of a bestsellers call into the live data that
 * BestsellersRequest created and returned to its caller.
 */
package app.cart;

import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class BestsellersCallback extends SugarCallback<CartBestsellerResponse> {

    public final SugarNetworkLiveData<CartBestsellerResponse> liveData;

    public BestsellersCallback(SugarNetworkLiveData<CartBestsellerResponse> sugarNetworkLiveData, Class<CartBestsellerResponse> cls) {
        super(cls);
        this.liveData = sugarNetworkLiveData;
    }

    /**
     * Sets the same live data as response does, so observers get no separate signal for this path
     * and must read the body themselves.
     */
    @Override
    public void fail(CartBestsellerResponse cartBestsellerResponse) {
        liveData.setValue(cartBestsellerResponse);
    }

    @Override
    public void response(CartBestsellerResponse cartBestsellerResponse) {
        liveData.setValue(cartBestsellerResponse);
    }
}
