/*
 * Sends a Paytm payment response to the server for verification and returns the placed order
 * details as LiveData. request creates a new SugarNetworkLiveData, enqueues the call with the base
 * class headers, and returns before any result exists. A later callback fills in the value.
 */
package app.payment;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network3.ApiClient;
import kotlin.jvm.internal.Intrinsics;

/**
 *
 * verifies order based on payment response inside paytm
 *
 */
public final class PaytmVerifyRepository extends app.network2.ApiRequest<com.app.sugarcosmetics.entity.placedorder.PaytmResponse, com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> {
    
    public PaytmVerifyRepository() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public androidx.lifecycle.LiveData<com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse> request(@org.jetbrains.annotations.NotNull()
    com.app.sugarcosmetics.entity.placedorder.PaytmResponse request) {
        SugarNetworkLiveData<PlacedOrderDetailsResponse> data = new SugarNetworkLiveData<>();
        // Any exception while creating the service or enqueuing is printed and swallowed. The
        // caller still gets the LiveData, but no value is ever posted to it for that request.
        try {
            ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).verifyCheckSumV2(getHeaders(), request)
                    .enqueue(new SugarCallback<PlacedOrderDetailsResponse>(PlacedOrderDetailsResponse.class) {
                        @Override
                        public void fail(PlacedOrderDetailsResponse response) {
                            // Failure bodies are posted without a null check, so observers may
                            // receive null here.
                            data.setValue(response);
                        }

                        @Override
                        public void response(PlacedOrderDetailsResponse response) {
                            // Throws NullPointerException instead of posting a null success body.
                            Intrinsics.checkNotNull(response);
                            data.setValue(response);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public java.lang.String resourcePath() {
        return "payments";
    }
}
