/*
 * Creates a guest user from a GuestAddress. request() rejects a null address, enqueues
 * createGuestUser on a service from ApiClient, and returns a live data that
 * GuestUserCreateCallback later fills with the resulting GuestDetailsResponse. As in the other
 * guest requests, failures pass the body through and successes require one.
 */
package app.guestcheckout;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.guest_checkout.GuestAddress;
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class GuestUserCreateRequest extends ApiRequest<GuestAddress, GuestDetailsResponse> {
    public String resourcePath() {
        return "users";
    }

    @NotNull
    public LiveData<GuestDetailsResponse> request(@NotNull GuestAddress request) {
        Intrinsics.checkNotNullParameter(request, "request");
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        // The call is asynchronous, so the live data returned next has no value yet.
        ApiClient.Companion.createService(this, SugarCosmeticService.class).createGuestUser(request).enqueue(new GuestUserCreateCallback(liveData, GuestDetailsResponse.class));
        return liveData;
    }

    public static final class GuestUserCreateCallback extends SugarCallback<GuestDetailsResponse> {

        public final SugarNetworkLiveData<GuestDetailsResponse> liveData;

        public GuestUserCreateCallback(SugarNetworkLiveData<GuestDetailsResponse> liveData, Class<GuestDetailsResponse> responseClass) {
            super(responseClass);
            this.liveData = liveData;
        }

        /**
         * No null check, so a null failure body is set as the value.
         */
        public void fail(GuestDetailsResponse responseBody) {
            this.liveData.setValue(responseBody);
        }

        public void response(GuestDetailsResponse responseBody) {
            // checkNotNull throws NullPointerException on a null success body.
            Intrinsics.checkNotNull(responseBody);
            liveData.setValue(responseBody);
        }
    }
}
