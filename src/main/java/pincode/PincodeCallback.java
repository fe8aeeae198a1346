/*
 * Puts the pincode check outcome into a SugarNetworkLiveData. Failure and success both publish the
 * response unchanged, so observers must inspect the response itself to tell them apart.
 */
package pincode;

import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.sugar_customs.SugarCallback;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class PincodeCallback extends SugarCallback<PincodeVerifyResponse> {
   public final SugarNetworkLiveData<PincodeVerifyResponse> data;

   @Override
   public void fail(PincodeVerifyResponse response) {
      this.data.setValue(response);
   }

   @Override
   public void response(PincodeVerifyResponse response) {
      this.data.setValue(response);
   }

   public PincodeCallback(SugarNetworkLiveData<PincodeVerifyResponse> data, Class<PincodeVerifyResponse> clazz) {
      super(clazz);
      this.data = data;
   }
}
