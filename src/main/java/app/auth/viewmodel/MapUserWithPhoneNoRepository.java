/*
 * Sends a MapUserWithPhoneNo body through the mapUserWithPhoneNo call of the service interface and
 * exposes the answer as LiveData. request returns the LiveData right after enqueueing, and one of
 * the callbacks fills in its value later. Success and failure publish the body the same way, so
 * observers must read the body to tell them apart.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class MapUserWithPhoneNoRepository extends BaseSugarRequest<MapUserWithPhoneNo, MapUserWithPhoneNoResponseBody> {
    @Override
    public LiveData<MapUserWithPhoneNoResponseBody> request(MapUserWithPhoneNo request) {
        // A null request is rejected before any service is created or any call is queued.
        Intrinsics.checkNotNullParameter(request, "request");
        // Created empty; observers see nothing until a callback sets a value.
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).mapUserWithPhoneNo(request).enqueue(new SugarCallback<MapUserWithPhoneNoResponseBody>(MapUserWithPhoneNoResponseBody.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(MapUserWithPhoneNoResponseBody body) {
                // The failure body is published as it is; if fail receives null, observers receive
                // null.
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
        // Resource path given to the base request class; every repository in this package returns
        // "users".
        return "users";
    }
}
