/*
 * Passes the cart detail body of an apply-discount call into the live data that
 * ApplyDiscountRequest created and returned to its caller.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ApplyDiscountCallback extends SugarCallback<CartDetailResponse> {

    public final SugarNetworkLiveData<CartDetailResponse> liveData;

    public ApplyDiscountCallback(SugarNetworkLiveData<CartDetailResponse> sugarNetworkLiveData, Class<CartDetailResponse> cls) {
        super(cls);
        this.liveData = sugarNetworkLiveData;
    }

    /**
     * Sets the same live data as response does, so observers cannot tell the two paths apart and
     * must read the body itself.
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
