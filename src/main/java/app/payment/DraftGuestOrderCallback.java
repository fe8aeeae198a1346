package app.payment;

import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.Objects;

/**
 * outOfRange, success and failure all post to the same LiveData.
 */
public final class DraftGuestOrderCallback extends SugarCallback<JustpayDraftOrderResponse> {
    public final SugarNetworkLiveData<JustpayDraftOrderResponse> data;

    public DraftGuestOrderCallback(SugarNetworkLiveData<JustpayDraftOrderResponse> data, Class<JustpayDraftOrderResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void outOfRange(JustpayDraftOrderResponse response) {
        // Each handler throws NullPointerException on a null response instead of posting it, so
        // observers only receive non-null values.
        Objects.requireNonNull(response);
        data.setValue(response);
    }

    @Override
    public void response(JustpayDraftOrderResponse response) {
        Objects.requireNonNull(response);
        data.setValue(response);
    }

    @Override
    public void fail(JustpayDraftOrderResponse response) {
        Objects.requireNonNull(response);
        data.setValue(response);
    }
}
