/*
 * Fetches the guest user's details asynchronously. request() builds a SugarCosmeticService through
 * ApiClient, enqueues getGuestUserDetails with a newly built SugarRequest, and returns a live data
 * at once; GuestDetailsCallback fills it later. Both callback paths write into that same live
 * data, so observers see one value per completed call.
 */
package app.guestcheckout;

import androidx.lifecycle.LiveData;

import app.cart.BaseSugarRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class GuestDetailsRequest extends BaseSugarRequest<SugarRequest, GuestDetailsResponse> {
    public String resourcePath() {
        return "users";
    }

    @NotNull
    public LiveData<GuestDetailsResponse> request() {
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        ApiClient.INSTANCE
                .createService(this, SugarCosmeticService.class)
                .getGuestUserDetails(new SugarRequest())
                .enqueue(new GuestDetailsCallback(liveData,GuestDetailsResponse.class));
        return liveData;
    }

    public static final class GuestDetailsCallback extends SugarCallback<GuestDetailsResponse> {

        public final SugarNetworkLiveData<GuestDetailsResponse> liveData;
        public GuestDetailsCallback(SugarNetworkLiveData<GuestDetailsResponse> liveData, Class<GuestDetailsResponse> responseClass) {
            super(responseClass);
            this.liveData=liveData;
        }

        /**
         * No null check here, unlike response, so whatever body SugarCallback hands over, null
         * included, reaches observers.
         */
        public void fail(GuestDetailsResponse responseBody) {
            this.liveData.setValue(responseBody);
        }

        public void response(GuestDetailsResponse responseBody) {
            // A null body throws NullPointerException here, so it never reaches the live data.
            Intrinsics.checkNotNull(responseBody);
            this.liveData.setValue(responseBody);
        }
    }
}
