/*
 * Looks up a delivery date for a pincode and returns LiveData that PincodeDeliveryCallback fills
 * in later. It is built on ApiRequest rather than the cart base request.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.contract.SugarCosmeticService;
import com.app.sugarcosmetics.entity.product.PincodeReq;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import app.network2.ApiRequest;
import app.network3.ApiClient;

public final class PincodeDeliveryLoader extends ApiRequest<PincodeReq, SugarResponse> {
  @Override
  public LiveData<SugarResponse> request(PincodeReq request) {
    SugarNetworkLiveData liveData = new SugarNetworkLiveData();
    SugarCosmeticService cartService = ApiClient.Companion
        .createService(this, SugarCosmeticService.class);
    // This call is sent without getHeaders(), unlike the other loaders, and the returned LiveData
    // stays empty until the callback runs.
    cartService.pincodeDateOfDelivery(request).enqueue(new PincodeDeliveryCallback(liveData, SugarResponse.class));

    return liveData;
  }
  
  @Override
  public String resourcePath() {
    return "pincode";
  }
}
