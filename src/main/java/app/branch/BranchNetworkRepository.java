/*
 * Fetches a Branch response for a map of query values and returns a LiveData for the result.
 * getBaseUrl chooses the host, and request builds a service for that URL instead of going through
 * resourcePath. The callback publishes non-null bodies only. A failure while building or queuing
 * the call is caught, and the returned LiveData then never gets a value.
 */
package app.branch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.branch_api.BranchResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class BranchNetworkRepository extends ApiRequest<Map<String, String>, BranchResponse> {

    @Override
    public String getBaseUrl() {
        // When the backend.url system property is set, "branch/v1/" is appended directly to it, so
        // the property needs its own trailing slash: "x/" gives "x/branch/v1/". When it is unset,
        // a fixed default base is used.
        return System.getProperty("backend.url") != null ? System.getProperty("backend.url") + "branch/v1/" : "https://api.branch.io/v1/";
    }

    @Override
    public LiveData<BranchResponse> request(Map<String,String> request){
        SugarNetworkLiveData<BranchResponse> data = new SugarNetworkLiveData();

        try {
            ApiClient.INSTANCE.createServiceForUrl(getBaseUrl(), SugarCosmeticService.class).getBranchResponse(request)
                    .enqueue(new BranchResponseCallback(data, BranchResponse.class));
        } catch(Exception e) {
            // The exception is only printed, and the empty holder is still returned, so observers
            // wait with no value.
            e.printStackTrace();
        }
        return data;
    }

    public static final class BranchResponseCallback extends SugarCallback<BranchResponse> {
        public final SugarNetworkLiveData<BranchResponse> data;
        public BranchResponseCallback(SugarNetworkLiveData<BranchResponse> data, Class<BranchResponse> responseClass) {
            super(responseClass);
            this.data = data;
        }

        @Override
        public void fail(BranchResponse response) {
            // fail publishes a body only when one exists; a null result leaves the LiveData
            // untouched.
            MutableLiveData liveData = this.data;
            // Nothing is published on a null body.
            if (response == null) {
                return;
            }
            liveData.setValue(response);
        }

        @Override
        public void response(BranchResponse response) {
            MutableLiveData liveData = this.data;
            // checkNotNull throws on a null body, so a null success body never reaches observers
            // and instead raises an exception in the callback.
            Intrinsics.checkNotNull(response);
            liveData.setValue(response);
        }

    }

}
