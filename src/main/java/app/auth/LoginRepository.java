/*
 * Sends login credentials and returns a LiveData that later receives the login reply. Unlike the
 * ApiRequest-based auth repositories, it extends BaseSugarRequest. It still builds the service for
 * itself, passes the headers from getHeaders, and queues the call with a callback bound to the
 * returned LiveData.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.login.LoginRequest;
import com.app.sugarcosmetics.entity.login.LoginResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class LoginRepository extends BaseSugarRequest<LoginRequest, LoginResponse> {

    @Override
    public LiveData<LoginResponse> request(LoginRequest request) {
        // A new holder is created on each request, so an observer only sees the reply to the call
        // that created its holder.
        SugarNetworkLiveData<LoginResponse> data = new SugarNetworkLiveData();

        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).doLogin(this.getHeaders(), request)
                .enqueue(new LoginRepository.LoginCallback(data, LoginResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
        return "users";
    }

    /**
     * Both callback paths hand the body straight to setValue, so a failed login reaches observers
     * as a LoginResponse just as a success does.
     */
    public static final class LoginCallback extends SugarCallback<LoginResponse> {
        public final SugarNetworkLiveData<LoginResponse> data;

        public LoginCallback(SugarNetworkLiveData<LoginResponse> data, Class<LoginResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(LoginResponse result) {
            this.data.setValue(result);
        }

        @Override
        public void response(LoginResponse result) {
            this.data.setValue(result);
        }
    }

}
