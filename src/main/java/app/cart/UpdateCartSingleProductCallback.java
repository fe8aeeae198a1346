/*
 * Passes the cart details after a single product update into the caller's live data holder. Unlike
 * the kit and swatch update callbacks, failure forwards the received body here instead of null.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class UpdateCartSingleProductCallback extends SugarCallback<CartDetailResponse> {
    public final SugarNetworkLiveData<CartDetailResponse> data;

    public UpdateCartSingleProductCallback(SugarNetworkLiveData<CartDetailResponse> data, Class<CartDetailResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CartDetailResponse response) {
        this.data.setValue(response);
    }

    @Override
    public void fail(CartDetailResponse body) {
        this.data.setValue(body);
    }
}
