/*
 * Asks the service to resend an OTP and returns a LiveData that later receives the reply. request
 * builds the service for this repository and queues the call with a callback bound to the returned
 * holder. Both reply paths write the body into that holder.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.otp.SendOtp;
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OtpRepository extends ApiRequest<SendOtp, SendOtpResponseBody> {

    @Override
    public LiveData<SendOtpResponseBody> request(SendOtp request) {
        SugarNetworkLiveData<SendOtpResponseBody> data = new SugarNetworkLiveData();

        // This call passes only the request body and takes no headers from getHeaders, unlike the
        // other calls built the same way in this package.
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).reSendOtp(request)
                .enqueue(new OtpRepository.SendOtpCallback(data, SendOtpResponseBody.class));
        return data;
    }

    @Override
    public String resourcePath() {
       return "users";
    }

    /**
     * fail and response both publish the result unchanged with setValue, so callers read the body
     * to learn the outcome.
     */
    public static final class SendOtpCallback extends SugarCallback<SendOtpResponseBody> {
        public final SugarNetworkLiveData<SendOtpResponseBody> data;

        public SendOtpCallback(SugarNetworkLiveData<SendOtpResponseBody> data, Class<SendOtpResponseBody> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(SendOtpResponseBody result) {
            this.data.setValue(result);
        }

        @Override
        public void response(SendOtpResponseBody result) {
            this.data.setValue(result);
        }
    }

}
