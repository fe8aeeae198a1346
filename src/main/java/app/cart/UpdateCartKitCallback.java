/*
 * Delivers the cart details after a kit product is updated into the caller's live data holder.
 * Success publishes the received body, while failure publishes null, so observers have to handle a
 * null value.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class UpdateCartKitCallback extends SugarCallback<CartDetailResponse> {
    public final SugarNetworkLiveData<CartDetailResponse> data;

    public UpdateCartKitCallback(SugarNetworkLiveData<CartDetailResponse> data, Class<CartDetailResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CartDetailResponse response) {
        this.data.setValue(response);
    }

    // A failed update is reported as null.
    @Override
    public void fail(CartDetailResponse body) {
        // The failure body is not forwarded. Unlike most sibling callbacks, observers can only
        // recognise a failed kit update by the null value.
        this.data.setValue(null);
    }
}
