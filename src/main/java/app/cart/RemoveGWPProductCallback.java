/*
 * Publishes the cart details returned after a gift-with-purchase item is removed into the caller's
 * live data holder. The success and failure hooks both forward the received CartDetailResponse.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveGWPProductCallback extends SugarCallback<CartDetailResponse> {
    public final SugarNetworkLiveData<CartDetailResponse> data;

    public RemoveGWPProductCallback(SugarNetworkLiveData<CartDetailResponse> data, Class<CartDetailResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CartDetailResponse response) {
        this.data.setValue(response);
    }

    @Override
    public void fail(CartDetailResponse response) {
        this.data.setValue(response);
    }
}
