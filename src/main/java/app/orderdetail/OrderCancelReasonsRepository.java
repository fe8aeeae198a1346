/*
 * Fetches the list of order-cancel reasons, taking no input. request() creates a new live holder,
 * wraps it in a callback, queues the service call and returns the holder before the call
 * completes. The holder gets its value later, when the callback runs. Each call to request()
 * starts a new network call and returns a new holder.
 */
package app.orderdetail;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OrderCancelReasonsRepository extends ApiRequest<Void, CancelReasonsResponse> {

    @Override
    public LiveData<CancelReasonsResponse> request() {
        final SugarNetworkLiveData<CancelReasonsResponse> networkLiveData = new SugarNetworkLiveData<>();
        final CancelReasonsCallback callback = new CancelReasonsCallback(networkLiveData, CancelReasonsResponse.class);
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).getOrderCancelReasons().enqueue(callback);
        return networkLiveData;
    }

    @Override
    public String resourcePath() {
        // This is the same path OrderCancelRepository returns.
        return "orders";
    }

    /**
     * Both the failure and the success path put the received object into the same holder. An
     * observer therefore gets one value either way and must inspect it to tell the outcomes apart.
     */
    public static final class CancelReasonsCallback extends SugarCallback<CancelReasonsResponse> {
        @Override
        public void fail(CancelReasonsResponse response) {
            liveData.setValue(response);
        }

        @Override
        public void response(CancelReasonsResponse response) {
            liveData.setValue(response);
        }

        public final SugarNetworkLiveData<CancelReasonsResponse> liveData;

        /**
         * The response class goes to the base callback. The holder is kept so both overrides can
         * publish to it.
         */
        public CancelReasonsCallback(SugarNetworkLiveData<CancelReasonsResponse> liveData, Class<CancelReasonsResponse> responseClazz) {
            super(responseClazz);
            this.liveData = liveData;
        }
    }
}
