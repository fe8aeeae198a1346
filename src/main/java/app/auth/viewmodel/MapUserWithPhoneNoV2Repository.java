/*
 * Same flow as the first mapping repository, but with a MapUserWithPhoneNoV2 body and the
 * mapUserWithPhoneNoV2 service call. The response type is shared with the first version. The
 * LiveData is returned at once and filled by whichever callback fires, and failure and success
 * bodies look alike to observers.
 */
package app.auth.viewmodel;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;

import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class MapUserWithPhoneNoV2Repository extends BaseSugarRequest<MapUserWithPhoneNoV2, MapUserWithPhoneNoResponseBody> {
    @Override
    public LiveData<MapUserWithPhoneNoResponseBody> request(MapUserWithPhoneNoV2 request) {
        // A null request throws here, before any call is queued.
        Intrinsics.checkNotNullParameter(request, "request");
        // Empty until a callback runs, so early observers get no value.
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).mapUserWithPhoneNoV2(request).enqueue(new SugarCallback<MapUserWithPhoneNoResponseBody>(MapUserWithPhoneNoResponseBody.class) {
            @Override  // com.app.sugarcosmetics.sugar_customs.SugarCallback
            public void fail(MapUserWithPhoneNoResponseBody body) {
                // No null check: a failure with no body publishes null.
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
        // Same "users" path as the other repositories in this package.
        return "users";
    }
}
