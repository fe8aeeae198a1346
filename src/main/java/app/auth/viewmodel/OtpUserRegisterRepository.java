/*
 * Registers a user from an OtpUserRegister body through the otpUserRegister service call. It
 * answers with the same response type the phone-mapping repositories use. The LiveData goes back
 * to the caller at once, and either callback later sets the body on it. Observers must read the
 * body itself to tell success from failure.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.login.OtpUserRegister;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class OtpUserRegisterRepository extends BaseSugarRequest<OtpUserRegister, MapUserWithPhoneNoResponseBody> {
    @Override
    public LiveData<MapUserWithPhoneNoResponseBody> request(OtpUserRegister request) {
        // A null request is rejected before the service is built.
        Intrinsics.checkNotNullParameter(request, "request");
        // Holds no value until the call completes.
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).otpUserRegister(request).enqueue(new SugarCallback<MapUserWithPhoneNoResponseBody>(MapUserWithPhoneNoResponseBody.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(MapUserWithPhoneNoResponseBody body) {
                // Published as received; a null failure body reaches observers as null.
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
        // Returns "users", as every repository here does.
        return "users";
    }
}
