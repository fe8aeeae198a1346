/*
 * Passes the cart detail body of an add-multiple-items call into the live data that
 * AddMultipleItemsRequest created and returned to its caller.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class AddMultipleItemsCallback extends SugarCallback<CartDetailResponse> {

    public final SugarNetworkLiveData<CartDetailResponse> liveData;

    public AddMultipleItemsCallback(SugarNetworkLiveData<CartDetailResponse> sugarNetworkLiveData, Class<CartDetailResponse> cls) {
        super(cls);
        this.liveData = sugarNetworkLiveData;
    }

    /**
     * Sets the same live data as response does, so observers get no separate signal for this path
     * and must read the body itself.
     */
    @Override
    public void fail(CartDetailResponse cartDetailResponse) {
        liveData.setValue(cartDetailResponse);
    }

    @Override
    public void response(CartDetailResponse cartDetailResponse) {
        liveData.setValue(cartDetailResponse);
    }
}
