/*
 * Passes the result of an enqueued offers call into a SugarNetworkLiveData holder. Both response
 * and fail set that holder to the Offers object they receive, so an observer gets one value either
 * way.
 */
package app.offers.adapter2;

import com.app.sugarcosmetics.entity.offers.Offers;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class OffersCallback extends SugarCallback<Offers> {
    public final SugarNetworkLiveData<Offers> data;

    public OffersCallback(SugarNetworkLiveData<Offers> data, Class<Offers> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(Offers offers) {
        data.setValue(offers);
    }

    @Override
    public void fail(Offers offers) {
        data.setValue(offers);
    }
}
