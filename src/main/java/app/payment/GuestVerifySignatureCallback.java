/*
 * Carries the reply of a guest payment-signature check into a LiveData for
 * GuestVerifySignatureRequest.
 */
package app.payment;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.Objects;

/**
 * Success and failure post to one LiveData; a failed call posts null, which observers report as a
 * failure.
 */
public final class GuestVerifySignatureCallback extends SugarCallback<PlacedOrderDetailsResponse> {
    /**
     * Both hooks share this holder. Each request builds its own holder, so one callback instance
     * serves one call.
     */
    public final SugarNetworkLiveData<PlacedOrderDetailsResponse> data;

    public GuestVerifySignatureCallback(SugarNetworkLiveData<PlacedOrderDetailsResponse> data, Class<PlacedOrderDetailsResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(PlacedOrderDetailsResponse response) {
        // A null success reply throws NullPointerException here, so setValue is reached only with
        // a real response.
        Objects.requireNonNull(response);
        data.setValue(response);
    }

    @Override
    public void fail(PlacedOrderDetailsResponse response) {
        data.setValue(response);
    }
}
