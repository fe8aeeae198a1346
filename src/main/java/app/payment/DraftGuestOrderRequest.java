/*
 * Creates a draft order for a guest checkout and exposes the reply as LiveData that
 * DraftGuestOrderCallback fills.
 */
package app.payment;

import androidx.lifecycle.LiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.GuestDraftOrder;
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class DraftGuestOrderRequest extends ApiRequest<GuestDraftOrder, JustpayDraftOrderResponse> {
    @Override
    public String resourcePath() {
        return "orders";
    }

    @Override
    public LiveData<JustpayDraftOrderResponse> request(GuestDraftOrder body) {
        SugarNetworkLiveData<JustpayDraftOrderResponse> data = new SugarNetworkLiveData<>();
        // getHeaders is not used here; the token comes from the body itself. body must therefore
        // not be null, since getToken is called on it directly before anything is enqueued.
        ApiClient.Companion.createService(this, SugarCosmeticService.class)
                .draftGuestOrder(body.getToken(), body)
                .enqueue(new DraftGuestOrderCallback(data, JustpayDraftOrderResponse.class));
        return data;
    }
}
