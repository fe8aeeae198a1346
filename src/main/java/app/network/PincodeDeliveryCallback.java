/*
 * Passes the generic SugarResponse from a pincode delivery-date call into the LiveData that
 * PincodeDeliveryLoader returned, for both outcomes.
 */
package app.network;

import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class PincodeDeliveryCallback extends SugarCallback<SugarResponse> {
  public final SugarNetworkLiveData<SugarResponse> liveData;

  public PincodeDeliveryCallback(SugarNetworkLiveData<SugarResponse> liveData, Class<SugarResponse> responseClass) {
    super(responseClass);
    this.liveData = liveData;
  }

  @Override
  public void fail(SugarResponse resource) {
    // Failure and success both go through setValue, so observers read the response to tell them
    // apart.
    this.liveData.setValue(resource);
  }

  @Override
  public void response(SugarResponse response) {
    // LiveData.setValue must run on the main thread.
    this.liveData.setValue(response);
  }
}
