/*
 * Verifies a guest Razorpay payment signature with the orders service, using the token carried in
 * the body, and returns LiveData that GuestVerifySignatureCallback fills.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GuestVerifySignatureRequest extends ApiRequest<RazorpayGuestVerifySignatureResbody, PlacedOrderDetailsResponse> {

    @Override
    public String resourcePath() {
        return "orders";
    }

    @Override
    public LiveData<PlacedOrderDetailsResponse> request(RazorpayGuestVerifySignatureResbody body) {
        SugarNetworkLiveData<PlacedOrderDetailsResponse> data = new SugarNetworkLiveData<>();
        // Any exception while building or enqueueing the call is printed and swallowed, and the
        // holder is still returned. If the exception comes before enqueue, as with a null body,
        // nothing fills the holder.
        try {
            ApiClient.Companion.createService(this, SugarCosmeticService.class)
                    .guestVerifyRazorpaySignature(body.getToken(), body)
                    .enqueue(new GuestVerifySignatureCallback(data, PlacedOrderDetailsResponse.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
