/*
 * Publishes the cart details after a product with swatches is updated into the caller's live data
 * holder. Success sets the received body, and failure sets null, the same way as the kit update
 * callback.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class UpdateCartSwatchesCallback extends SugarCallback<CartDetailResponse> {
    public final SugarNetworkLiveData<CartDetailResponse> data;

    public UpdateCartSwatchesCallback(SugarNetworkLiveData<CartDetailResponse> data, Class<CartDetailResponse> clazz) {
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
        // The failure body is ignored, so observers must check for null to detect a failed swatch
        // update. Observers of the single product update get a body in that case instead.
        this.data.setValue(null);
    }
}
