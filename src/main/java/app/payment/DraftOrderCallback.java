/*
 * Routes three outcomes of a signed-in draft-order call into one LiveData. The outOfRange, success
 * and failure hooks each set the same holder, so observers must read the
 * PlacedOrderDetailsResponse to tell which case occurred.
 */
package app.payment;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DraftOrderCallback extends SugarCallback<PlacedOrderDetailsResponse> {
    public final SugarNetworkLiveData<PlacedOrderDetailsResponse> data;

    public DraftOrderCallback(SugarNetworkLiveData<PlacedOrderDetailsResponse> data, Class<PlacedOrderDetailsResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void outOfRange(PlacedOrderDetailsResponse response) {
        data.setValue(response);
    }

    @Override
    public void response(PlacedOrderDetailsResponse response) {
        data.setValue(response);
    }

    @Override
    public void fail(PlacedOrderDetailsResponse response) {
        data.setValue(response);
    }
}
