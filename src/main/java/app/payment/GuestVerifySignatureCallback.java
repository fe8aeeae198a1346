package app.payment;

import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.Objects;

/**
 * Success and failure post to one LiveData; a null response throws NullPointerException in either
 * handler, so observers never see null from here.
 */
public final class GuestVerifySignatureCallback extends SugarCallback<PlacedOrderDetailsResponse> {
    public final SugarNetworkLiveData<PlacedOrderDetailsResponse> data;

    public GuestVerifySignatureCallback(SugarNetworkLiveData<PlacedOrderDetailsResponse> data, Class<PlacedOrderDetailsResponse> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(PlacedOrderDetailsResponse response) {
        Objects.requireNonNull(response);
        data.setValue(response);
    }

    @Override
    public void fail(PlacedOrderDetailsResponse response) {
        Objects.requireNonNull(response);
        data.setValue(response);
    }
}
