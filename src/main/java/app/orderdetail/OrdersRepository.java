/*
 * Fetches the orders list with a blocking network call and returns the parsed response directly
 * rather than through LiveData. The typed method runs the request on the calling thread, so it
 * must be called off the Android main thread. It passes the raw response to dispatchResponse, and
 * both the success and error callbacks store their argument as the result.
 */
package app.orderdetail;

import app.connectivity.ExtensionsKt;
import app.connectivity.ResponseCallback;
import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.orders.OrdersResponse;

import java.util.Map;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class OrdersRepository extends ApiRequest {
    @Override // app.network2.ApiRequest
    public String resourcePath() {
        return "orders";
    }

    public OrdersResponse requestWithOutReactive(Map<String, String> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // A mutable holder, because the anonymous callback can only capture effectively final
        // locals.
        final Ref.ObjectRef<OrdersResponse> result = new Ref.ObjectRef<>();
        try {
            retrofit2.Response execute = ((SugarCosmeticService) ApiClient.INSTANCE.createService(this, SugarCosmeticService.class)).getOrdersV2(getHeaders(), request).execute();
            Intrinsics.checkNotNullExpressionValue(execute, "response");
            ExtensionsKt.dispatchResponse(execute, new ResponseCallback<OrdersResponse>(OrdersResponse.class) {
                @Override // app.connectivity.ResponseCallback
                public void onSuccess(OrdersResponse data) {
                    result.element = data;
                }


                @Override // app.connectivity.ResponseCallback
                public void onError(OrdersResponse data) {
                    result.element = data;
                }
            });
        } catch (Exception e) {
            // Any exception, such as a network failure, is printed and swallowed, and the method
            // then returns null.
            e.printStackTrace();
        }
        return (OrdersResponse) result.element;
    }

    // Untyped entry point of ApiRequest, forwards to the typed request
    @Override // app.network2.ApiRequest
    public Object requestWithOutReactive(Object request) {
        // Unchecked cast; a request that is not a Map throws ClassCastException here, and nothing
        // catches it.
        return requestWithOutReactive((Map) request);
    }
}
