/*
 * Forwards the result of an order-detail network call into the SugarNetworkLiveData it was given.
 * The failure path and the success path both publish the received OrderDetailResponse, so
 * observers get a value either way.
 */
package app.orderdetail;

import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OrderDetailCallback extends SugarCallback<OrderDetailResponse> {
    public final SugarNetworkLiveData<OrderDetailResponse> data;

    public OrderDetailCallback(SugarNetworkLiveData<OrderDetailResponse> data, Class<OrderDetailResponse> accessType) {
        // The response type is passed to the superclass.
        super(accessType);
        this.data = data;
    }

    @Override
    public void fail(OrderDetailResponse response) {
        data.setValue(response);
    }

    @Override
    public void response(OrderDetailResponse response) {
        data.setValue(response);
    }
}
