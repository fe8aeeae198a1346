/*
 * Same steps as the first registration repository, but with an OtpUserRegisterV2 body and the
 * otpUserRegisterV2 service call, answered with the shared phone-mapping response type. request
 * returns the LiveData straight away. Either callback sets the body later, so failure and success
 * arrive on the same stream.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class OtpUserRegisterV2Repository extends BaseSugarRequest<OtpUserRegisterV2, MapUserWithPhoneNoResponseBody> {
    @Override
    public LiveData<MapUserWithPhoneNoResponseBody> request(OtpUserRegisterV2 request) {
        // A null request throws before any network call is queued.
        Intrinsics.checkNotNullParameter(request, "request");
        // Empty until one of the callbacks below sets a value.
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).otpUserRegisterV2(request).enqueue(new SugarCallback<MapUserWithPhoneNoResponseBody>(MapUserWithPhoneNoResponseBody.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(MapUserWithPhoneNoResponseBody body) {
                // No null check on this path: a failure without a body publishes null.
                data.setValue(body);
            }

            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void response(MapUserWithPhoneNoResponseBody body) {
                data.setValue(body);
            }
        });
        return data;
    }

    @Override  // app.cart.BaseSugarRequest
    public String resourcePath() {
        // Same "users" path as the sibling repositories.
        return "users";
    }
}
