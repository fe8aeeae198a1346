/*
 * Sends a VerifyOtpRequest through the verifyOtp service call and exposes the VerifyOTPResponse as
 * LiveData filled in by a callback. Unlike its sibling repositories, its failure path publishes
 * only a non-null body. Its success path publishes whatever it gets, null included. request
 * returns before either callback runs.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse;
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOtpRepository extends BaseSugarRequest<VerifyOtpRequest, VerifyOTPResponse> {
    @Override
    public LiveData<VerifyOTPResponse> request(VerifyOtpRequest request) {
        // A null request is rejected before any call is queued.
        Intrinsics.checkNotNullParameter(request, "request");
        // Holds no value until a callback sets one, and may keep none if the call fails without a
        // body.
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).verifyOtp(request).enqueue(new SugarCallback<VerifyOTPResponse>(VerifyOTPResponse.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(VerifyOTPResponse response) {
                // A failure without a body leaves the current value untouched.
                if(response != null) {
                    data.setValue(response);
                }
            }

            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void response(VerifyOTPResponse response) {
                // Published without a null check, so a null success body does reach observers.
                data.setValue(response);
            }
        });
        return data;
    }

    @Override  // app.cart.BaseSugarRequest
    public String resourcePath() {
        // Returns "users", like every repository in this package.
        return "users";
    }
}
