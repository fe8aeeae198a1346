/*
 * Posts a SendOtp body through the sendOtp service call and returns LiveData that a callback fills
 * in later. It follows the same steps as the repositories beside it, but extends ApiRequest from
 * the network2 package instead of BaseSugarRequest. Both callbacks publish whatever body they get.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.otp.SendOtp;
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class SendOtpRepository extends ApiRequest<SendOtp, SendOtpResponseBody> {
    @Override
    public LiveData<SendOtpResponseBody> request(SendOtp request) {
        // A null request throws before any service is created.
        Intrinsics.checkNotNullParameter(request, "request");
        // Empty until the callback runs, so observers see nothing at first.
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).sendOtp(request).enqueue(new SugarCallback<SendOtpResponseBody>(SendOtpResponseBody.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(SendOtpResponseBody body) {
                // The failure body is published unchecked; a null body reaches observers as null.
                data.setValue(body);
            }

            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void response(SendOtpResponseBody body) {
                data.setValue(body);
            }
        });
        return data;
    }

    @Override  // app.network2.ApiRequest
    public String resourcePath() {
        // Same "users" path as the BaseSugarRequest repositories, here given to ApiRequest.
        return "users";
    }
}
