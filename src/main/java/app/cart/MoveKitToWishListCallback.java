/*
 * Feeds the outcome of moving a kit product to the wish list into the live data holder that
 * MoveKitToWishListRequest returned. Success and failure both publish the received body.
 */
package app.cart;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class MoveKitToWishListCallback extends SugarCallback<SugarResponse> {
    public final SugarNetworkLiveData<SugarResponse> data;

    public MoveKitToWishListCallback(SugarNetworkLiveData<SugarResponse> data, Class<SugarResponse> clazz) {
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
