/*
 * Publishes the result of moving a gift card product to the wish list into the caller's live data
 * holder. Both the success and failure hooks forward the received SugarResponse as it is.
 */
package app.cart;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class MoveGiftCardToWishListCallback extends SugarCallback<SugarResponse> {
    public final SugarNetworkLiveData<SugarResponse> data;

    public MoveGiftCardToWishListCallback(SugarNetworkLiveData<SugarResponse> data, Class<SugarResponse> clazz) {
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
