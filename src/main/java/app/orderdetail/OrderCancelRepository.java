/*
 * Sends an order-cancel request and exposes the server's answer as live data. request() checks the
 * body, creates a new holder and a callback bound to it, then queues the cancel call with the base
 * class headers. It returns the holder before the call finishes. The callback writes the response
 * into the holder from both its failure and success paths, so an observer gets one value either
 * way and must inspect it to tell them apart.
 */
package app.orderdetail;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import kotlin.jvm.internal.Intrinsics;

public final class OrderCancelRepository extends BaseSugarRequest<OrderCancelRequest, SugarResponse> {

    @Override
    public LiveData<SugarResponse> request(OrderCancelRequest request) {
        // A null body throws here, before any holder is made or any call is queued.
        Intrinsics.checkNotNullParameter(request, "request");
        final SugarNetworkLiveData<SugarResponse> networkLiveData = new SugarNetworkLiveData<>();
        final CancelOrderCallback callback = new CancelOrderCallback(networkLiveData, SugarResponse.class);
        // getHeaders() is called anew for every cancel request rather than stored once.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).cancelOrder(getHeaders(), request).enqueue(callback);
        return networkLiveData;
    }

    @Override
    public String resourcePath() {
        return "orders";
    }
    
    public static final class CancelOrderCallback extends SugarCallback<SugarResponse> {
        @Override
        public void fail(SugarResponse response) {
            liveData.setValue(response);
        }

        @Override
        public void response(SugarResponse response) {
            liveData.setValue(response);
        }

        public final SugarNetworkLiveData<SugarResponse> liveData;

        public CancelOrderCallback(SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> responseClazz) {
            super(responseClazz);
            this.liveData = liveData;
        }
    }
}
