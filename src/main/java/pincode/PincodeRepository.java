/*
 * Checks a pincode by calling pincodeCheck with this object's headers through a service from
 * createService, then enqueuing a PincodeCallback. The returned live data is empty until that
 * callback sets the response.
 */
package pincode;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class PincodeRepository extends ApiRequest {

    @Override
    public String resourcePath() {
        return "pincode";
    }

    @Override
    public LiveData request(Object value) {
        // value must be a Number; any other type throws ClassCastException, and null throws
        // NullPointerException. longValue truncates fractions, so 12345.9 becomes 12345.
        long pincode = ((Number)value).longValue();
        return this.checkPincode(pincode);
    }

    public LiveData<PincodeVerifyResponse> checkPincode(long pincode) {
        SugarNetworkLiveData data = new SugarNetworkLiveData();
        ApiClient.INSTANCE.createService(this, SugarCosmeticService.class).pincodeCheck(this.getHeaders(), pincode).enqueue(new PincodeCallback(data, PincodeVerifyResponse.class));
        return (LiveData)data;
    }
}
