/*
 * Sends a forgot-password request to the service and returns a LiveData that later receives the
 * reply. request builds the service for this repository, attaches the headers from getHeaders, and
 * queues the call. It passes a callback holding the same LiveData it returned, and the callback
 * writes the parsed body into that holder.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class ForgotPasswordRepository extends ApiRequest<ForgetPasswordInput, ForgetPasswordResponse> {

    @Override
    public LiveData<ForgetPasswordResponse> request(ForgetPasswordInput request) {
        // A new holder is made for each call, so replies to separate requests never share one
        // stream; it holds no value until the callback sets one.
        SugarNetworkLiveData<ForgetPasswordResponse> data = new SugarNetworkLiveData();

        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).forgetPassword(this.getHeaders(), request)
                .enqueue(new ForgotPasswordRepository.ForgotPasswordCallback(data, ForgetPasswordResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
       return "users";
    }

    public static final class ForgotPasswordCallback extends SugarCallback<ForgetPasswordResponse> {
        public final SugarNetworkLiveData<ForgetPasswordResponse> data;

        public ForgotPasswordCallback(SugarNetworkLiveData<ForgetPasswordResponse> data, Class<ForgetPasswordResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(ForgetPasswordResponse result) {
            // Failure and success both publish the body unchanged, so observers must read the
            // response itself to tell them apart; setValue has to run on the main thread.
            this.data.setValue(result);
        }

        @Override
        public void response(ForgetPasswordResponse result) {
            this.data.setValue(result);
        }
    }

}
