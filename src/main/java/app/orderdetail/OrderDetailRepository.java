/*
 * Fetches one order by id through a service that ApiClient creates from this request. It returns a
 * LiveData that OrderDetailCallback fills when the call completes.
 */
package app.orderdetail;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;
import app.network2.ApiRequest;

public final class OrderDetailRepository extends ApiRequest {

    @Override
    public String resourcePath() {
        return "orders";
    }

    public LiveData<OrderDetailResponse> fetchOrder(long id) {
        final SugarNetworkLiveData<OrderDetailResponse> data = new SugarNetworkLiveData<>();
        SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
        try {
            // enqueue runs the call asynchronously, so data is returned while still empty and gets
            // its value later. If creating or queueing the call throws, the trace is printed and
            // the returned LiveData never gets a value.
            service.getOrdersByID(id).enqueue(new OrderDetailCallback(data, OrderDetailResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public LiveData request(Object input) {
        // input must be a Number, or the cast throws ClassCastException. longValue drops any
        // fraction, so 12.9 requests order 12.
        return fetchOrder(((Number) input).longValue());
    }
}
