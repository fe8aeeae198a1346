/*
 * Sends an order status request asynchronously and exposes the answer as LiveData. The LiveData is
 * returned empty at once and receives the response object when the callback reports either success
 * or failure.
 */
package app.orderdetail;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusRepository extends BaseSugarRequest<OrderStatusRequest, OrderStatusResponse> {
    @Override // app.cart.BaseSugarRequest
    public String resourcePath() {
        return "orders";
    }

    @Override // app.cart.BaseSugarRequest
    public LiveData<OrderStatusResponse> request(OrderStatusRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // Created before the call so the callback can fill it; the caller gets it back immediately
        // and must observe it to see the result.
        final SugarNetworkLiveData<OrderStatusResponse> data = new SugarNetworkLiveData<>();
        ((SugarCosmeticService) ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)).checkOrderStatus(getHeaders(), request).enqueue(new SugarCallback<OrderStatusResponse>(OrderStatusResponse.class) {
            @Override // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void response(OrderStatusResponse statusResponse) {
                data.setValue(statusResponse);
            }

            @Override // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(OrderStatusResponse statusResponse) {
                // Failures arrive through the same LiveData as successes, so observers have to
                // inspect the response itself to tell them apart.
                data.setValue(statusResponse);
            }
        });
        return data;
    }
}
