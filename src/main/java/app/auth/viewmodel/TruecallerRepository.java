/*
 * Sends one Truecaller verification request and hands back LiveData that the network callback
 * fills later.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse;
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Verifies a Truecaller profile on the "users" path. It answers with VerifyOTPResponse, the same
 * type as an OTP verification.
 */
public final class TruecallerRepository extends BaseSugarRequest<VerifyTruecallerUserRequest, VerifyOTPResponse> {
    @Override
    public LiveData<VerifyOTPResponse> request(VerifyTruecallerUserRequest request) {
        // A null request makes this throw before any service is created or call enqueued.
        Intrinsics.checkNotNullParameter(request, "request");
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        // The service comes from ApiClient with this repository as the first argument, and the
        // call is enqueued, so request itself does not wait for the answer.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).verifyTruecallerUser(request).enqueue(new SugarCallback<VerifyOTPResponse>(VerifyOTPResponse.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(VerifyOTPResponse response) {
                // fail and response both set the same LiveData, so an observer gets one
                // VerifyOTPResponse either way and must tell failure from success by its contents.
                data.setValue(response);
            }

            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void response(VerifyOTPResponse response) {
                data.setValue(response);
            }
        });
        // Until a callback fires, the returned LiveData holds no value.
        return data;
    }

    @Override  // app.cart.BaseSugarRequest
    public String resourcePath() {
        return "users";
    }
}
