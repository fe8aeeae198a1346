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
        // outOfRange and response are only given non-null values; fail posts the null a failed
        // call brings, which observers report as a failure.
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
        data.setValue(response);
    }
}
