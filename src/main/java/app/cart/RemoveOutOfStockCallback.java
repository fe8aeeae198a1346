/*
 * Forwards the result of a remove-out-of-stock cart call into a LiveData. The success hook and the
 * failure hook both set the same holder, so observers receive either outcome through one value
 * stream.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RemoveOutOfStockCallback extends SugarCallback<CartDetailResponse> {
    public final SugarNetworkLiveData<CartDetailResponse> data;

    public RemoveOutOfStockCallback(SugarNetworkLiveData<CartDetailResponse> data, Class<CartDetailResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CartDetailResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(CartDetailResponse response) {
        data.setValue(response);
    }
}
