/*
 * Writes the result of moving a product with swatches to the wish list into the caller's live data
 * holder. The success and failure hooks both set the received body unchanged.
 */
package app.cart;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class MoveSwatchProductToWishListCallback extends SugarCallback<SugarResponse> {
    public final SugarNetworkLiveData<SugarResponse> data;

    public MoveSwatchProductToWishListCallback(SugarNetworkLiveData<SugarResponse> data, Class<SugarResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(SugarResponse response) {
        this.data.setValue(response);
    }

    @Override
    public void fail(SugarResponse body) {
        this.data.setValue(body);
    }
}
