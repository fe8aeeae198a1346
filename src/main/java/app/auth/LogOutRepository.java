/*
 * Sends a logout request and returns a LiveData that later receives the reply. The service is
 * built for this repository and called with the headers from getHeaders. A callback holding the
 * returned LiveData writes whatever body arrives into it.
 */
package app.auth;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.logout.LogOutRequest;
import com.app.sugarcosmetics.entity.logout.LogOutResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class LogOutRepository extends ApiRequest<LogOutRequest, LogOutResponse> {

    @Override
    public LiveData<LogOutResponse> request(LogOutRequest request) {
        // This holder is returned at once and is empty until the queued call's callback fills it.
        SugarNetworkLiveData<LogOutResponse> data = new SugarNetworkLiveData();

        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).doLogOut(this.getHeaders(), request)
                .enqueue(new LogOutRepository.LogOutCallback(data, LogOutResponse.class));
        return data;
    }

    @Override
    public String resourcePath() {
       return "users";
    }

    /**
     * The callback has no branching: fail and response both store the result with setValue, which
     * LiveData allows only on the main thread.
     */
    public static final class LogOutCallback extends SugarCallback<LogOutResponse> {
        public final SugarNetworkLiveData<LogOutResponse> data;

        public LogOutCallback(SugarNetworkLiveData<LogOutResponse> data, Class<LogOutResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(LogOutResponse result) {
            this.data.setValue(result);
        }

        @Override
        public void response(LogOutResponse result) {
            this.data.setValue(result);
        }
    }

}
