/*
 * Verifies a guest order's OTP. request() checks its argument, takes the token from the embedded
 * draft order, and enqueues verifyGuestOrderOtp with that token and the whole GuestVerifyOtp. The
 * returned live data stays empty until GuestOtpVerifyCallback sets a PlacedOrderDetailsResponse
 * from its success or failure path.
 */
package app.guestcheckout;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.GuestDraftOrder;
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class GuestOtpVerifyRequest extends ApiRequest<GuestVerifyOtp, PlacedOrderDetailsResponse> {
    public String resourcePath() {
        return "users";
    }

    @NotNull
    public LiveData<PlacedOrderDetailsResponse> request(@NotNull GuestVerifyOtp request) {
        // A null argument throws here, before any network work starts.
        Intrinsics.checkNotNullParameter(request, "request");
        SugarNetworkLiveData liveData = new SugarNetworkLiveData();
        SugarCosmeticService service = ApiClient.Companion.createService(this, SugarCosmeticService.class);
        GuestDraftOrder orderData = request.getOrderData();
        // If getOrderData() is null, null is sent as the token rather than failing locally, and
        // the call still goes out.
        service.verifyGuestOrderOtp(orderData != null ? orderData.getToken() : null, request).enqueue(new GuestOtpVerifyCallback(liveData, PlacedOrderDetailsResponse.class));
        return liveData;
    }

    public static final class GuestOtpVerifyCallback extends SugarCallback<PlacedOrderDetailsResponse> {

        public final SugarNetworkLiveData<PlacedOrderDetailsResponse> liveData;
        public GuestOtpVerifyCallback(SugarNetworkLiveData<PlacedOrderDetailsResponse> liveData, Class<PlacedOrderDetailsResponse> responseClass) {
            super(responseClass);
            this.liveData=liveData;
        }

        /**
         * The failure body is forwarded without a null check.
         */
        public void fail(PlacedOrderDetailsResponse responseBody) {
            this.liveData.setValue(responseBody);
        }

        public void response(PlacedOrderDetailsResponse responseBody) {
            // Success demands a body: null throws NullPointerException instead of setting a value.
            Intrinsics.checkNotNull(responseBody);
            this.liveData.setValue(responseBody);
        }
    }
}
