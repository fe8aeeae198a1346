/*
 * Sends a VPA string to the server for verification and returns the generic response as LiveData.
 * request creates a new SugarNetworkLiveData, enqueues the call, and returns before any result
 * exists. Both callback overrides post the parsed body as-is.
 */
package app.payment;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network3.ApiClient;

/**
 *
 * Vpa id verification to check success or fail - wrong or invalid vpa id
 *
 */
public final class VpaVerifyRepository extends app.network2.ApiRequest<java.lang.String, com.app.sugarcosmetics.sugar_customs.SugarResponse> {
    
    public VpaVerifyRepository() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public androidx.lifecycle.LiveData<com.app.sugarcosmetics.sugar_customs.SugarResponse> request(@org.jetbrains.annotations.NotNull()
    java.lang.String request) {
        SugarNetworkLiveData<SugarResponse> data = new SugarNetworkLiveData<>();
        // Unlike the other repositories in this package, this call passes only the VPA string and
        // no base-class headers.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).verifyJuspayVpa(request)
                .enqueue(new SugarCallback<SugarResponse>(SugarResponse.class) {
                    @Override
                    public void fail(SugarResponse response) {
                        // Both fail and response post without a null check, so observers must
                        // handle a null value as well as an error body.
                        data.setValue(response);
                    }

                    @Override
                    public void response(SugarResponse response) {
                        data.setValue(response);
                    }
                });
        return data;
    }
    
    @org.jetbrains.annotations.NotNull()
    @Override
    public java.lang.String resourcePath() {
        return "payments";
    }
}
