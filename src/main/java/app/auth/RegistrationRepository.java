/*
 * Submits a sign-up request and returns a LiveData that later receives the registration reply.
 * request builds the service for this repository and sends the request with the headers from
 * getHeaders. The call is queued with a callback that writes the reply into the same LiveData it
 * returned.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.login.RegistrationRequest;
import com.app.sugarcosmetics.entity.login.RegistrationResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class RegistrationRepository extends ApiRequest<RegistrationRequest, RegistrationResponse> {

    @Override
    public LiveData<RegistrationResponse> request(RegistrationRequest request) {
        // The holder starts empty and is returned before any reply arrives; observers receive a
        // value only once the callback runs.
        SugarNetworkLiveData<RegistrationResponse> data = new SugarNetworkLiveData();

        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).signup(this.getHeaders(), request)
                .enqueue(new RegistrationRepository.RegistrationCallback(data, RegistrationResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "users";
    }

    /**
     * Either outcome is stored as-is with setValue, so an error reply is observed as a
     * RegistrationResponse and must be recognised from its contents.
     */
    public static final class RegistrationCallback extends SugarCallback<RegistrationResponse> {
        public final SugarNetworkLiveData<RegistrationResponse> data;

        public RegistrationCallback(SugarNetworkLiveData<RegistrationResponse> data, Class<RegistrationResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(RegistrationResponse result) {
            this.data.setValue(result);
        }

        @Override
        public void response(RegistrationResponse result) {
            this.data.setValue(result);
        }
    }

}
