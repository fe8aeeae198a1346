/*
 * Publishes the result of moving a single product to the wish list into the caller's live data
 * holder. Both hooks forward the SugarResponse they receive, so failures arrive on the same stream
 * as successes.
 */
package app.cart;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class MoveSingleProductToWishListCallback extends SugarCallback<SugarResponse> {
    public final SugarNetworkLiveData<SugarResponse> data;

    public MoveSingleProductToWishListCallback(SugarNetworkLiveData<SugarResponse> data, Class<SugarResponse> clazz) {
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
