/*
 * Fetches virtual try-on data for one string key, which VirtualTryOnViewModel passes as a customer
 * id. request() creates a new holder, wraps it in a callback, queues the service call and returns
 * the holder at once. The holder is filled later, when the callback runs. The failure and success
 * paths both publish the received object, so observers must check it to spot a failure. The
 * failure path also logs the status id and message.
 */
package tryon;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.Vto.VirtualTryOnData;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualTryOnRepository extends ApiRequest<String, VirtualTryOnData> {

    @Override
    public LiveData<VirtualTryOnData> request(String request) {
        Intrinsics.checkNotNullParameter(request, "request");

        final SugarNetworkLiveData<VirtualTryOnData> networkLiveData = new SugarNetworkLiveData<>();
        final VirtualTryOnCallback callback = new VirtualTryOnCallback(networkLiveData, VirtualTryOnData.class);
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).getVirtualTryOnData(request).enqueue(callback);
        return networkLiveData;
    }

    @Override
    public String resourcePath() {
        return "appconfig";
    }

    public static final class VirtualTryOnCallback extends SugarCallback<VirtualTryOnData> {
        @Override
        public void fail(VirtualTryOnData data) {
            liveData.setValue(data);
            // Each field is read only when data is non-null. A null failure body therefore logs
            // "null" for both.
            Log.wtf("VirtualTryOn", "Request Failed! with statusid : " + (data != null ? data.getStatusId() : null) + ", message : " + (data != null ? data.getMessage() : null));
        }

        @Override
        public void response(VirtualTryOnData data) {
            liveData.setValue(data);
        }

        public final SugarNetworkLiveData<VirtualTryOnData> liveData;

        public VirtualTryOnCallback(SugarNetworkLiveData<VirtualTryOnData> liveData, Class<VirtualTryOnData> responseClazz) {
            super(responseClazz);
            this.liveData = liveData;
        }
    }
}
