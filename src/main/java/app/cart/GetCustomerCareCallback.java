/*
 * Writes the customer care response into the live data holder that GetCustomerCareRequest gave to
 * its caller. The success and failure hooks both forward whatever body they receive, unchanged.
 */
package app.cart;

import com.app.sugarcosmetics.entity.CustomerCare;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GetCustomerCareCallback extends SugarCallback<CustomerCare> {
    public final SugarNetworkLiveData<CustomerCare> data;

    public GetCustomerCareCallback(SugarNetworkLiveData<CustomerCare> data, Class<CustomerCare> clazz) {
        super(clazz);
        this.data = data;
    }

    @Override
    public void response(CustomerCare response) {
        this.data.setValue(response);
    }

    @Override
    public void fail(CustomerCare response) {
        this.data.setValue(response);
    }
}
