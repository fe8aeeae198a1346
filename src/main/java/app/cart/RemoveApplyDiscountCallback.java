/*
 * Passes the updated cart details that come back after a discount is removed or applied into the
 * caller's live data holder. Both hooks forward the CartDetailResponse they receive, so a failure
 * still arrives as a body.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveApplyDiscountCallback extends SugarCallback<CartDetailResponse> {
    public final SugarNetworkLiveData<CartDetailResponse> data;

    public RemoveApplyDiscountCallback(SugarNetworkLiveData<CartDetailResponse> data, Class<CartDetailResponse> clazz) {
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
